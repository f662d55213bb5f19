/*
 * Holds one publisher that Gson fills by mapping the JSON keys uid, name and profileImage onto id,
 * title and coverImage, and makes it a Parcelable. writeToParcel and the private Parcel
 * constructor handle the three strings in the same order. PublisherModel writes and reads its
 * entries through these directly.
 */
package app.library.model

import android.os.Parcel
import android.os.Parcelable

data class PublisherData(
    @com.google.gson.annotations.SerializedName("uid")
    val id: String? = null,
    @com.google.gson.annotations.SerializedName("name")
    val title: String? = null,
    @com.google.gson.annotations.SerializedName("profileImage")
    val coverImage: String? = null
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        id = parcel.readString(),
        title = parcel.readString(),
        coverImage = parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }


    /**
     * Parcel strings can carry null, so no presence flags are needed here.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(coverImage)
    }

    class PublisherDataCreator : Parcelable.Creator<PublisherData> {
        override fun createFromParcel(parcel: Parcel): PublisherData {
            return PublisherData(parcel = parcel)
        }

        override fun newArray(size: Int): Array<out PublisherData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PublisherData> = PublisherDataCreator()
    }
}
