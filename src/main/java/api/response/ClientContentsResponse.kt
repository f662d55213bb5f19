/*
 * Holds one page of content models returned by a listing call, with the key for the next page, a
 * section title and a load-more flag, and lets that page travel between Android components as a
 * Parcelable. Gson fills the constructor properties from JSON. writeToParcel and
 * CREATOR.createFromParcel must handle the same four values in the same order: the list,
 * lastEvaluatedKey, sectionTitle, then isLoadMore. equals and hashCode both cover all four
 * properties, so two instances built from the same data compare equal.
 */
package api.response

import android.os.Parcel
import android.os.Parcelable
import app.bridge.ParcelListReader
import app.content2.ContentModel
import com.google.gson.annotations.SerializedName
import app.parcel.ParcelListWriter

class ClientContentsResponse(
    @SerializedName(value = "ebooks", alternate = ["contents"])
    var ebooks: List<ContentModel>? = null,
    @SerializedName("lastEvaluatedKey")
    var lastEvaluatedKey: String? = null,
    val sectionTitle: String? = null,
    val isLoadMore: Boolean? = false,
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other !is ClientContentsResponse) {
            return false
        }

        if (this.ebooks != other.ebooks) {
            return false
        }
        if (this.lastEvaluatedKey != other.lastEvaluatedKey) {
            return false
        }
        if (this.sectionTitle != other.sectionTitle) {
            return false
        }
        if (this.isLoadMore != other.isLoadMore) {
            return false
        }

        return true
    }

    /**
     * Folds the four hashes with the usual multiply-by-31 scheme, with a null property counting as
     * 0. Any property added to equals has to be added here too.
     */
    override fun hashCode(): Int {
        val i: Int =
            (((this.ebooks?.hashCode() ?: 0) * 31) + (this.lastEvaluatedKey?.hashCode()
                ?: 0)) * 31
        return ((i + (this.sectionTitle?.hashCode() ?: 0)) * 31) + (this.isLoadMore?.hashCode()
            ?: 0)
    }

    override fun toString(): String {
        return "ClientContentsLastKeyStringResponseModel(ebooks=" + this.ebooks + ", lastEvaluatedKey=" + this.lastEvaluatedKey + ", sectionTitle=" + this.sectionTitle + ", isLoadMore=" + this.isLoadMore + ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        var i = 0
        // A null list is written as a single 0. createFromParcel reads that as absent and leaves
        // ebooks null.
        if (this.ebooks == null) {
            dest.writeInt(0)
        } else {
            val contentList_parcel: Iterator<ContentModel> =
                ParcelListWriter.writeHeader(dest, 1, this.ebooks!!)
            while (contentList_parcel.hasNext()) {
                dest.writeParcelable(contentList_parcel.next(), flags)
            }
        }
        dest.writeString(this.lastEvaluatedKey)
        dest.writeString(this.sectionTitle)
        // isLoadMore takes one or two ints: null writes 0, true writes 1 then 1, and false writes
        // 1 then 0.
        if (this.isLoadMore == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            if (this.isLoadMore!!) i = 1
            dest.writeInt(i)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ClientContentsResponse> {
        override fun createFromParcel(parcel: Parcel): ClientContentsResponse {
            var ebooks: MutableList<ContentModel>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val contentList_parcel: MutableList<ContentModel> =
                    ArrayList<ContentModel>(size)
                var i = 0
                // readItem returns the index to use next, so the loop ends once that value reaches
                // the size read just before it.
                while (i != size) {
                    i = ParcelListReader.readItem(
                        ClientContentsResponse::class.java,
                        parcel,
                        contentList_parcel,
                        i,
                        1
                    )
                }
                ebooks = contentList_parcel
            }

            val lastEvaluatedKey = parcel.readString()
            val sectionTitle = parcel.readString()

            // The second readInt only runs when the presence flag is nonzero, which matches the
            // single 0 that writeToParcel writes for null.
            val isLoadMore = if (parcel.readInt() == 0) null else parcel.readInt() != 0

            return ClientContentsResponse(ebooks, lastEvaluatedKey, sectionTitle, isLoadMore)
        }

        override fun newArray(size: Int): Array<ClientContentsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
