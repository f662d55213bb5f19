/*
 * Loads the next page of set contents as a downward scroll nears the adapter's end. It picks the
 * public or signed-in request by whether a session key exists.
 */
package app.setcontents

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.files.SessionUtils
import com.telvatix.elibrary.android.features.sets.SetContentsActivity

class PaginationScrollListener(
    val recyclerView: RecyclerView,
    val activity: SetContentsActivity
): RecyclerView.OnScrollListener(){

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Upward scrolls and horizontal-only scrolls (dy of zero or less) never trigger loading.
        if (dy <= 0) return
        val layoutManager = (this.recyclerView.layoutManager as GridLayoutManager)
        val itemTotal = layoutManager.findLastVisibleItemPosition()
        val totalItemCount = activity.setContentsAdapter.itemCount
        val prefetchCount = 10
        // Loading starts once the last visible position reaches ten short of the adapter count; 40 items gives 30.
        val proximity = totalItemCount - prefetchCount
        if (itemTotal >= proximity) {
            // With no pendingValue nothing is requested; otherwise the key is passed on as the
            // page to load.
            activity.pendingValue?.let {
                // An empty session key selects the public endpoint, which takes the client prefix.
                if(SessionUtils.getSessionKey().isEmpty()) {
                    activity.setContentsVm.listPublicSetContents(
                        activity.clientPrefix,
                        activity.setId!!,
                        it
                    )
                } else {
                    activity.setContentsVm.listSetContents(it, activity.setId!!)
                }
            }
        }
    }

}
