/*
 * Holds a page of books for a section and carries it between Android components as a Parcelable.
 * Gson fills ebooks from either the ebooks or the contents key, along with the lastEvaluatedKey
 * paging token; sectionTitle and isLoadMore have no annotation. writeToParcel and createFromParcel
 * must keep the same field order: the list flag, the count and the items, the key, the title, then
 * the isLoadMore flag and its value.
 */
package api.response

import android.os.Parcel
import android.os.Parcelable
import app.library.model.LibrarySectionStringIdModel.BookModel
import com.google.gson.annotations.SerializedName

data class ContentsLastKeyStringIdResponseModel(
    @SerializedName("ebooks", alternate = ["contents"]) val ebooks: List<BookModel>? = null,
    @SerializedName("lastEvaluatedKey") val lastEvaluatedKey: String? = null,
    val sectionTitle: String? = null,
    val isLoadMore: Boolean? = false
) : Parcelable {

    // Nullable values are written as a presence flag (0 or 1) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The local copy lets the compiler smart-cast the property to non-null.
        val ebooks = ebooks
        if (ebooks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count comes before the items, so a three-book list writes 1, 3, then three
            // parcelables.
            parcel.writeInt(ebooks.size)
            for (book in ebooks) {
                parcel.writeParcelable(book, flags)
            }
        }
        parcel.writeString(lastEvaluatedKey)
        parcel.writeString(sectionTitle)
        val isLoadMore = isLoadMore
        if (isLoadMore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isLoadMore) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContentsLastKeyStringIdResponseModel> {
        override fun createFromParcel(parcel: Parcel): ContentsLastKeyStringIdResponseModel {
            val ebooks = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<BookModel?>(size)
                for (index in 0 until size) {
                    // Items are read with this class's class loader to resolve BookModel.
                    list.add(parcel.readParcelable(ContentsLastKeyStringIdResponseModel::class.java.classLoader))
                }
                // Unchecked generic cast: elements are kept as read, without a null check
                @Suppress("UNCHECKED_CAST")
                list as List<BookModel>
            }
            val lastEvaluatedKey = parcel.readString()
            val sectionTitle = parcel.readString()
            // The flag is read first, and only a nonzero flag consumes the value int, so a null
            // round-trips as a single 0.
            val isLoadMore = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            return ContentsLastKeyStringIdResponseModel(ebooks, lastEvaluatedKey, sectionTitle, isLoadMore)
        }

        override fun newArray(size: Int): Array<ContentsLastKeyStringIdResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
