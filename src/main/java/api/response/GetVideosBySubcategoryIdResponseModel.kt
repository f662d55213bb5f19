/*
 * A Gson envelope for a page of videos fetched by subcategory. Data carries the video list and an
 * EvaluatedKey whose single lastPosition marks where the page ended. Both nested types are
 * Parcelable. Data writes a presence flag before each nullable field, stores the videos through
 * writeParcelable, and writes the key inline through its own writeToParcel.
 */
package api.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import app.content2.ContentModel

data class GetVideosBySubcategoryIdResponseModel(
    @SerializedName("errorCode") val errorCode: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("status") val status: Boolean? = false,
    @SerializedName("data") val data: Data? = null
) {

    data class Data(
        @SerializedName("videos") val videos: List<ContentModel?>?,
        @SerializedName("lastEvaluatedKey") val lastEvaluatedKey: EvaluatedKey?
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Data> = DataCreator()
        }

        class DataCreator : Parcelable.Creator<Data> {
            /**
             * The reads mirror writeToParcel: videos flag, size, items, then the key flag and the
             * key body.
             */
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(
                    videos = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val list = ArrayList<ContentModel?>(size)
                        for (i in 0 until size) {
                            list.add(parcel.readParcelable<ContentModel>(Data::class.java.classLoader))
                        }
                        list
                    },
                    lastEvaluatedKey = if (parcel.readInt() != 0) EvaluatedKey.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (videos == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // For example, three videos and a key at position 20 are written as 1, 3, three
                // items, 1, 20.
                parcel.writeInt(videos.size)
                for (video in videos) {
                    parcel.writeParcelable(video, flags)
                }
            }
            if (lastEvaluatedKey == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                lastEvaluatedKey.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * lastPosition is a non-null Int, so its parcel form is the single int with no presence flag.
     */
    data class EvaluatedKey(@SerializedName("lastPosition") val lastPosition: Int) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EvaluatedKey> = EvaluatedKeyCreator()
        }

        class EvaluatedKeyCreator : Parcelable.Creator<EvaluatedKey> {
            override fun createFromParcel(parcel: Parcel): EvaluatedKey {
                return EvaluatedKey(parcel.readInt())
            }

            override fun newArray(size: Int): Array<EvaluatedKey?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(lastPosition)
        }
    }
}
