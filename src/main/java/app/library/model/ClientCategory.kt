/*
 * Holds one category that Gson fills from JSON keys such as catId and catName, and makes it a
 * Parcelable. writeToParcel lays the fields out in a fixed order. The private Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two must change together.
 */
package app.library.model

import android.os.Parcel
import android.os.Parcelable

data class ClientCategory(
    @com.google.gson.annotations.SerializedName("catId")
    @JvmField val categoryId: String? = null,
    @com.google.gson.annotations.SerializedName("catIndex")
    val categoryIndex: Int? = null,
    @com.google.gson.annotations.SerializedName("catName")
    @JvmField val categoryName: String? = null,
    @com.google.gson.annotations.SerializedName("contentType")
    @JvmField val contentType: String? = null,
    @com.google.gson.annotations.SerializedName("coverImage")
    val coverImage: String? = null,
    @com.google.gson.annotations.SerializedName("status")
    val status: Int? = null,
) : Parcelable {
    /**
     * Named arguments are evaluated top to bottom, and that fixes the read order. Each nullable
     * Int is read as a flag first, and a second int holding the value is read only when the flag
     * is non-zero.
     */
    private constructor(parcel: Parcel) : this(
        categoryId = parcel.readString(),
        categoryIndex = parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
        categoryName = parcel.readString(),
        contentType = parcel.readString(),
        coverImage = parcel.readString(),
        status = parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(categoryId)
        // A separate presence flag lets both null and 0 round-trip: a categoryIndex of 3 writes 1
        // then 3, while null writes only 0.
        if (categoryIndex == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(categoryIndex)
        }
        out.writeString(categoryName)
        out.writeString(contentType)
        out.writeString(coverImage)
        if (status == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(status)
        }
    }


    class ClientCategoryCreator : Parcelable.Creator<ClientCategory> {
        override fun createFromParcel(parcel: Parcel): ClientCategory {
            return ClientCategory(parcel = parcel)
        }

        override fun newArray(size: Int): Array<out ClientCategory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClientCategory> = ClientCategoryCreator()
    }
}
