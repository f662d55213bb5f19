/*
 * Holds a search response grouped into tags, title matches, writers, publishers, subcategories,
 * categories and an overall result set. Gson fills it from JSON by the serialized names, and
 * Android passes it between components as a Parcelable. writeToParcel writes the fields in a fixed
 * order and CREATOR reads them back in that same order, so any change to one side must be mirrored
 * in the other. Each nullable object or list is preceded by an int flag: 0 means null and any
 * other value means a body follows. Every list element also carries its own flag.
 */
package app.content2

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelListWriter
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so JSON may leave any group out. Only all can be read from outside
 * the class.
 */
data class SearchResultModel(
    @SerializedName("tags")
    private val tags: List<String>? = null,

    @SerializedName("titles")
    private val titles: TitleResultModel? = null,

    @SerializedName("writers")
    private val writers: List<ContentModel?>? = null,

    @SerializedName("publishers")
    private val publishers: List<ContentModel?>? = null,

    @SerializedName("subcategory")
    private val subcategories: List<ContentModel?>? = null,

    @SerializedName("category")
    private val categories: List<ContentModel?>? = null,

    val all: TitleResultModel? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchResultModel> = object : Parcelable.Creator<SearchResultModel> {
            override fun createFromParcel(parcel: Parcel): SearchResultModel {
                // The reads must follow the write order exactly, because a Parcel has no field
                // names and one misplaced read shifts every value after it.
                return SearchResultModel(
                    tags = parcel.createStringArrayList(),
                    titles = if (parcel.readInt() == 0) null else TitleResultModel.CREATOR.createFromParcel(parcel),
                    writers = if (parcel.readInt() == 0) null else {
                        // The list layout is a presence flag, then the size, then a flag and body
                        // for each element. For example, writers [A, null] reads as 1, 2, then 1
                        // followed by A's body, then 0.
                        val size = parcel.readInt()
                        // MutableList runs the lambda once per index in order, so the element
                        // flags are consumed one after another. A size of 0 gives an empty list,
                        // not null.
                        MutableList(size) {
                            if (parcel.readInt() == 0) null else ContentModel.CREATOR.createFromParcel(parcel)
                        }
                    },
                    publishers = if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        MutableList(size) {
                            if (parcel.readInt() == 0) null else ContentModel.CREATOR.createFromParcel(parcel)
                        }
                    },
                    subcategories = if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        MutableList(size) {
                            if (parcel.readInt() == 0) null else ContentModel.CREATOR.createFromParcel(parcel)
                        }
                    },
                    categories = if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        MutableList(size) {
                            if (parcel.readInt() == 0) null else ContentModel.CREATOR.createFromParcel(parcel)
                        }
                    },
                    all = if (parcel.readInt() == 0) null else TitleResultModel.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<SearchResultModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeStringList encodes a null list by itself and createStringArrayList reads that back
        // as null, so tags need no separate flag.
        parcel.writeStringList(tags)
        if (titles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            titles.writeToParcel(parcel, flags)
        }
        if (writers == null) {
            parcel.writeInt(0)
        } else {
            // ParcelListWriter.write is handed the presence value 1 and the list. Its returned
            // iterator then walks the elements, each needing the per-element flag below to match
            // the reader.
            val listSize = ParcelListWriter.write(parcel, 1, writers)
            while (listSize.hasNext()) {
                val item = listSize.next()
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, flags)
                }
            }
        }
        if (publishers == null) {
            parcel.writeInt(0)
        } else {
            val listSize2 = ParcelListWriter.write(parcel, 1, publishers)
            while (listSize2.hasNext()) {
                val item2 = listSize2.next()
                if (item2 == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    item2.writeToParcel(parcel, flags)
                }
            }
        }
        if (subcategories == null) {
            parcel.writeInt(0)
        } else {
            val listSize3 = ParcelListWriter.write(parcel, 1, subcategories)
            while (listSize3.hasNext()) {
                val item3 = listSize3.next()
                if (item3 == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    item3.writeToParcel(parcel, flags)
                }
            }
        }
        if (categories == null) {
            parcel.writeInt(0)
        } else {
            val listSize4 = ParcelListWriter.write(parcel, 1, categories)
            while (listSize4.hasNext()) {
                val item4 = listSize4.next()
                if (item4 == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    item4.writeToParcel(parcel, flags)
                }
            }
        }
        // all is written last, matching the final read in createFromParcel.
        if (all == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            all.writeToParcel(parcel, flags)
        }
    }
}
