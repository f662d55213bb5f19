package api.response

import ad.b_2
import app.model.HistoryBook

/**
 * status defaults to false, not null, when the object is built without it.
 */
data class ListHistoryResponseModel(
    @b_2("data")
    val data: Data? = null,
    @b_2("status")
    val status: Boolean? = false,
    @b_2("message")
    var message: String? = null,
    @b_2("errorCode")
    val errorCode: String? = null,
) {
    /**
     * books maps from the ebooks key and stays null when Data() is built without it.
     */
    data class Data(
        @b_2("ebooks")
        val books: List<HistoryBook?>? = null
    )
}
