/*
 * Carries one writer hit from a search (follow state, name, id and image), filled by Gson and
 * passed through Parcels. CREATOR reads the fields in the same order writeToParcel writes them.
 */
package app.content2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WriterSearchResultModel(
    @SerializedName("followStatus")
    private val followStatus: Boolean? = false,

    @SerializedName("writerName")
    private val writerName: String? = null,

    @SerializedName("writerUID")
    private val writerId: String? = null,

    @SerializedName("image")
    private val image: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WriterSearchResultModel> = object : Parcelable.Creator<WriterSearchResultModel> {
            override fun createFromParcel(parcel: Parcel): WriterSearchResultModel {
                return WriterSearchResultModel(
                    followStatus = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    writerName = parcel.readString(),
                    writerId = parcel.readString(),
                    image = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<WriterSearchResultModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null followStatus is written as a single 0. A non-null value writes 1 and then the
        // value itself: true gives 1, 1 and false gives 1, 0. The reader takes a second int only
        // after a non-zero first one.
        val followValue = if (followStatus == null) {
            0
        } else {
            parcel.writeInt(1)
            if (followStatus) 1 else 0
        }
        parcel.writeInt(followValue)
        parcel.writeString(writerName)
        parcel.writeString(writerId)
        parcel.writeString(image)
    }
}
