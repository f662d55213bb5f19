/*
 * Turns a history response into rows: on success, each non-null book is converted to a model and
 * replaces the adapter's items; otherwise the server message is toasted.
 */
package app.history

import api.response.ListHistoryResponse
import app.media.showToast
import com.telvatix.elibrary.android.features.history.HistoryActivity

class HistoryLoadHandler(
    private val activity: HistoryActivity
) : Function1<ListHistoryResponse?, Unit> {

    override fun invoke(loadResp: ListHistoryResponse?) {
        if (loadResp?.status == true) {
            // Null data or a null book list leaves the rows unchanged.
            loadResp?.data?.books
                ?.mapNotNull { it?.toModel() }
                ?.also { activity.historyAdapter.setItems(it) }
        } else {
            loadResp?.message?.let { activity.showToast(it) }
        }
    }
}
