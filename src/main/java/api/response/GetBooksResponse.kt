/*
 * Gson model of a book-page answer, where the errorCode, message and status envelope wraps one
 * page of contents and its paging key.
 */
package api.response

import android.os.Parcelable
import app.content2.ContentModel
import app.model.EvaluatedKey
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A page of a library's own books (by subcategory or by creator). */
data class GetBooksResponse(
    @SerializedName("errorCode") val errorCode: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("status") val status: Boolean? = false,
    @SerializedName("data") val data: BooksData? = null
) {
    /**
     * Through alternate, the list is read from either the ebooks key or the contents key. If both
     * keys are present, Gson keeps the one it reads last.
     */
    @Parcelize
    data class BooksData(
        @SerializedName(value = "ebooks", alternate = ["contents"]) val ebooks: List<ContentModel?>? = null,
        @SerializedName("lastEvaluatedKey") val lastEvaluatedKey: EvaluatedKey? = null
    ) : Parcelable
}
