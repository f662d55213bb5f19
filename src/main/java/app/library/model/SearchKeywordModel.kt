/*
 * Holds popular search terms and a list of Category entries from JSON, and makes them a
 * Parcelable. The string list goes through Parcel's own string-list methods, which carry null.
 * Categories use a presence flag, a size and a flag for each entry, and each present Category is
 * written with writeParcelable. SearchKeywordModelCreator reads everything back in exactly that
 * order.
 */
package app.library.model

import android.os.Parcel
import android.os.Parcelable
import api.response.ListCategoriesResponse.CategoriesData.Category

data class SearchKeywordModel(

    @com.google.gson.annotations.SerializedName("popularSearch")
    val popularSearch: List<String>? = null,

    @com.google.gson.annotations.SerializedName("categories")
    val categories: List<Category?>? = null
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(popularSearch)
        if (categories == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(categories.size)
            for (category in categories) {
                if (category == null) {
                    out.writeInt(0)
                    continue
                }
                out.writeInt(1)
                // writeParcelable stores the class name ahead of the data, which is why the reader
                // uses readParcelable with Category's class loader rather than a CREATOR.
                out.writeParcelable(category, flags)
            }
        }
    }


    class SearchKeywordModelCreator : Parcelable.Creator<SearchKeywordModel> {
        override fun createFromParcel(parcel: Parcel): SearchKeywordModel {
            // This is read first because popularSearch was written first; a list written as null
            // comes back as null.
            val popularSearch = parcel.createStringArrayList()
            // A leading non-zero int marks a present list, followed by its size and the entries
            var categories: ArrayList<Category?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                categories = ArrayList(size)
                for (index in 0 until size) {
                    categories.add(if (parcel.readInt() == 0) null else parcel.readParcelable(Category::class.java.classLoader))
                }
            }
            return SearchKeywordModel(
                popularSearch = popularSearch,
                categories = categories,
            )
        }

        override fun newArray(size: Int): Array<out SearchKeywordModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchKeywordModel> = SearchKeywordModelCreator()
    }
}
