/*
 * Models a paged podcast listing for a subcategory, whose Data part can travel through an Android
 * Parcel. Data writes its podcast list as a marker, a size and one writeParcelable per item. It
 * then writes a marker for the paging key, followed by EvaluatedKey's single int written in place.
 * The Parcel constructor reads the same sequence back and calls the key's createFromParcel
 * directly, because no class name is written for it.
 */
package api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.content2.ContentModel

data class GetPodcastsBySubcategoryIdResponseModel(
    @SerializedName("errorCode")
    val errorCode: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("status")
    val status: Boolean? = false,
    @SerializedName("data")
    val data: Data? = null
) {
    data class Data(
        @SerializedName("podcasts")
        val podcasts: List<ContentModel?>?,
        @SerializedName("lastEvaluatedKey")
        private val lastEvaluatedKey: EvaluatedKey?
    ): Parcelable{
        /**
         * Two podcasts with a key at position 20 are stored as 1, 2, p1, p2, 1, 20. A missing key
         * ends the stream with a single 0.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<ContentModel?>(size).apply {
                    for (i in 0 until size) {
                        // readParcelable accepts the null entries that writeParcelable may have
                        // written for absent items.
                        add(parcel.readParcelable<ContentModel>(Data::class.java.classLoader))
                    }
                }
            },
            if (parcel.readInt() != 0) EvaluatedKey.createFromParcel(parcel) else null
        ) {
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // A leading 0 marks a null value, 1 a present one
            if (podcasts == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(podcasts.size)
                for (podcast in podcasts) {
                    dest.writeParcelable(podcast, flags)
                }
            }
            if (lastEvaluatedKey == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                lastEvaluatedKey.writeToParcel(dest, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(parcel)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * lastPosition is a non-null Int, so its parcel form needs no presence marker, unlike the
     * nullable fields around it.
     */
    data class EvaluatedKey(
        @SerializedName("lastPosition")
        val lastPosition: Int
    ): Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readInt()
        ) {
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(lastPosition)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<EvaluatedKey> {
            override fun createFromParcel(parcel: Parcel): EvaluatedKey {
                return EvaluatedKey(parcel)
            }

            override fun newArray(size: Int): Array<EvaluatedKey?> {
                return arrayOfNulls(size)
            }
        }
    }
}
