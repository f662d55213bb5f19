/*
 * Applies a loaded waiting list to the screen by copying the returned books into both the
 * activity's waitingList and the adapter's items. It then notifies the adapter and refreshes the
 * empty state. A failed response only shows its message.
 */
package app.actions

import api.response.BookingData
import app.models.ResponseModel
import app.media.RecyclerNotifier
import app.media.showToast
import com.telvatix.elibrary.android.features.waiting.WaitingListActivity

class LoadWaitingListResultHandler(private val activity: WaitingListActivity) : Function1<ResponseModel<BookingData>?, Unit> {
        override fun invoke(response: ResponseModel<BookingData>?) {
            if (response?.status == true) {
                // If data or books is null, it returns before any list is cleared, so the screen
                // keeps its old rows.
                val list = response.data?.books ?: return
                activity.waitingList.clear()
                activity.waitingList.addAll(list)
                val adapter = activity.waitingListAdapter
                val items = adapter.items
                // The size is captured before clearing, so for 5 old rows and 3 new ones the call
                // receives 5 and 3.
                val oldSize = items.size
                items.clear()
                items.addAll(list)
                RecyclerNotifier.notifySizeChanged(adapter, oldSize, items.size)
                adapter.notifyDataSetChanged()
                activity.updateEmptyState()
            } else {
                response?.message?.let { activity.showToast(it) }
            }
        }
    }
