/*
 * Observer for the all-sets reply. On success it replaces the adapter's items with the returned
 * sets, and otherwise it toasts the server message.
 */
package app.setcontents

import api.response.ListAllSetsResponseModel
import app.media.RecyclerNotifier
import app.media.showToast
import com.telvatix.elibrary.android.features.sets.SetTypeActivity

class SetsListObserver(
    private val activity: SetTypeActivity
) : (ListAllSetsResponseModel?) -> Unit {
    override fun invoke(response: ListAllSetsResponseModel?) {
        if (response == null) return
        val isSuccess = response.status == true
        if (isSuccess) {
            // Null data or a null sets list leaves the current items as they are.
            response.data?.sets?.let { sets ->
                activity.setsAdapter.apply {
                    // Read before clear, so the notifier gets the real old count, for example 5
                    // old items and 3 new ones.
                    val oldSize = items.size
                    items.clear()
                    items.addAll(sets)
                    RecyclerNotifier.notifySizeChanged(this, oldSize, items.size)
                }
            }
        } else {
            response.message
                ?.let { activity.showToast(it) }
        }
    }
}
