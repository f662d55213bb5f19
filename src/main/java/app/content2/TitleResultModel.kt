/*
 * Parcels itself by hand: writeTypedList writes the count and then each element, and
 * createTypedArrayList rebuilds them with ContentModel.CREATOR. A null list comes back null, and
 * null elements come back as null entries.
 */
package app.content2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** One group of search hits: the matching contents. */
data class TitleResultModel(
    @SerializedName("contents")
    val contents: List<ContentModel?>? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(contents)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's parcel
     * reading looks for.
     */
    companion object CREATOR : Parcelable.Creator<TitleResultModel> {
        override fun createFromParcel(parcel: Parcel) =
            TitleResultModel(parcel.createTypedArrayList(ContentModel.CREATOR))

        override fun newArray(size: Int): Array<TitleResultModel?> = arrayOfNulls(size)
    }
}
