/*
 * Gson target for the history list reply: status fields plus a data object whose JSON key ebooks
 * fills books with HistoryBook entries.
 */
package api.response

import com.google.gson.annotations.SerializedName
import app.model.HistoryBook

data class ListHistoryResponse(
    @SerializedName("data")
    val data: Data? = null,
    @SerializedName("status")
    val status: Boolean? = false,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("errorCode")
    val errorCode: String? = null,
) {
    data class Data(
        @SerializedName("ebooks")
        val books: List<HistoryBook?>? = null
    )
}
