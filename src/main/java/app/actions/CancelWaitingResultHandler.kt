/*
 * Handles the result of cancelling a waiting-list booking. On success it shows a confirmation
 * toast and removes every entry with the returned content id from both the adapter's items and the
 * activity's waitingList. A failed or null response shows only the server message, and shows
 * nothing if that message is null.
 */
package app.actions

import app.models.ResponseModel
import app.content2.ContentModel
import app.media.showToast
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.waiting.WaitingListActivity

class CancelWaitingResultHandler(private val activity: WaitingListActivity) : Function1<ResponseModel<ContentModel>?, Unit> {
        override fun invoke(response: ResponseModel<ContentModel>?) {
            if (response?.status == true) {
                val contentId = response.data?.contentId
                activity.showToast(null, R.string.Book_ModalCancelled)
                // With a null contentId the toast still appears, but no row is removed.
                if (contentId != null) {
                    activity.waitingListAdapter.removeItemById(contentId)
                    activity.waitingList.removeAll { it?.contentId == contentId }
                    activity.waitingListAdapter.notifyDataSetChanged()
                    // The empty state is only refreshed when this removal leaves the list empty.
                    if (activity.waitingList.isEmpty()) activity.updateEmptyState()
                }
            } else {
                response?.message?.let { activity.showToast(it) }
            }
        }
    }
