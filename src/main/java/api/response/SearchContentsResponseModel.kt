/*
 * Models a content search response whose data part, a list of content items plus a license type,
 * can be passed through an Android Parcel. writeToParcel puts the list marker, size and items
 * first and the license type last. The Parcel constructor reads them back in that order.
 */
package api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.content2.ContentModel

data class SearchContentsResponseModel(
    @SerializedName("errorCode")
    val errorCode: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("status")
    val status: Boolean? = false,
    @SerializedName("data")
    val data: SearchContentsData? = null,
) {
    data class SearchContentsData(
        @SerializedName("contents")
        var contents: List<ContentModel?>?,
        val licenseType: String
    ): Parcelable{
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<ContentModel?>(size).apply {
                    for (i in 0 until size) {
                        add(parcel.readParcelable<ContentModel>(SearchContentsData::class.java.classLoader))
                    }
                }
            },
            parcel.readString()!!
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A leading 0 marks a null list, 1 a present one followed by its size
            val contents = this.contents
            // The local copy above lets this check smart-cast the mutable property, and it keeps
            // the size and the loop working on the same list.
            if (contents == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(contents.size)
                for (content in contents) {
                    parcel.writeParcelable(content, flags)
                }
            }
            // The constructor reads this string last and applies !!, which throws if null is found
            // at this position, so this write has to stay after the list.
            parcel.writeString(licenseType)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SearchContentsData> {
            override fun createFromParcel(parcel: Parcel): SearchContentsData {
                return SearchContentsData(parcel)
            }

            override fun newArray(size: Int): Array<SearchContentsData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
