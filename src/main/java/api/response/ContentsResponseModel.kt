/*
 * Turns a paged JSON list of content items and its paging key into a ContentsPage, and carries the
 * raw response between Android components as a Parcelable. Gson fills the list from either the
 * "ebooks" or the "contents" key. toContentsModel maps each item with toContentInfo and re-encodes
 * the key. The parcel writer and ContentsResponseCreator share one field order: the list, then the
 * key.
 */
package api.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import app.media.StringUtils
import com.google.gson.Gson

/**
 * ContentsResponse names the same class, so code may use either name.
 */
typealias ContentsResponse = ContentsResponseModel

data class ContentsResponseModel(
        @SerializedName(value = "ebooks", alternate = ["contents"])
        val ebooks: List<CustomHomeResponse.HomeContent?>?,
        @SerializedName("lastEvaluatedKey", alternate = [])
        val lastEvaluatedKey: String?,
) : Parcelable {
        /**
         * A null list stays null and null items map to null. Any Throwable during mapping is
         * printed and the whole page becomes null, never a partial one. Example: the key abc
         * becomes the JSON text "abc" with its quotes, and that quoted text is what
         * StringUtils.encode receives.
         */
        fun toContentsModel(): ContentsPage? {
                return try {
                        ContentsPage(ebooks = ebooks?.map {
                                it?.toContentInfo()
                        }, lastEvaluatedKey = lastEvaluatedKey?.let {
                                // The key passes through Gson().toJson and then StringUtils.encode. A
                                // null at either step leaves the converted key null.
                                Gson().toJson(it)
                        }?.let {
                                StringUtils.encode(it)
                        })
                } catch (e: Throwable) {
                        e.printStackTrace()
                        null
                }
        }

        override fun describeContents() = 0

        // A list is written as a presence flag, its size, then each item behind its own presence flag.
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
                // A local copy lets the null check smart-cast the property.
                val ebooks = this@ContentsResponseModel.ebooks
                if (ebooks == null) {
                        writeInt(0)
                } else {
                        writeInt(1)
                        writeInt(ebooks.size)
                        for (ebook in ebooks) {
                                if (ebook == null) {
                                        writeInt(0)
                                } else {
                                        writeInt(1)
                                        // The item writes only its fields, so the reader must
                                        // build it through HomeContent.CREATOR.
                                        ebook.writeToParcel(this, flags)
                                }
                        }
                }
                writeString(this@ContentsResponseModel.lastEvaluatedKey)
        }

        class ContentsResponseCreator : Parcelable.Creator<ContentsResponseModel> {
                override fun createFromParcel(parcel: Parcel): ContentsResponseModel {
                        var ebooks: ArrayList<CustomHomeResponse.HomeContent?>? = null
                        if (parcel.readInt() != 0) {
                                val size = parcel.readInt()
                                // Example: the ints 1, 2, 0, 1 followed by one item's fields give
                                // the list [null, item].
                                ebooks = ArrayList(size)
                                repeat(size) {
                                        ebooks.add(
                                                if (parcel.readInt() == 0) null
                                                else CustomHomeResponse.HomeContent.CREATOR.createFromParcel(parcel)
                                        )
                                }
                        }
                        val lastEvaluatedKey = parcel.readString()
                        return ContentsResponseModel(ebooks, lastEvaluatedKey)
                }

                override fun newArray(size: Int): Array<ContentsResponseModel?> = arrayOfNulls(size)
        }

        companion object {
                @Suppress("UNCHECKED_CAST")
                @JvmField
                val CREATOR: Parcelable.Creator<ContentsResponseModel> = ContentsResponseCreator()
        }
}
