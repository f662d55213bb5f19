/*
 * Calls CatalogContentsActivity.submitVotes while the list scrolls. This happens either near the
 * end of a long grid or when scrolling stops at the bottom.
 */
package app.catalog

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvatix.elibrary.android.features.catalog.CatalogContentsActivity

class CatalogScrollListener(
    private val activity: CatalogContentsActivity,
    private val recyclerView: RecyclerView
): RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val itemCount = activity.adapter?.itemCount ?: 0
        if (itemCount < 48) return  // Do not apply as the items are just a lesser count

        // Only a GridLayoutManager qualifies here. GridLayoutManager extends LinearLayoutManager,
        // so the cast below always succeeds.
        val lm = (
                this.recyclerView.layoutManager as? GridLayoutManager
                ) ?: return

        // With 60 items, position 30 or later being fully visible triggers the call. It can fire
        // on every scroll event past that point.
        if (((lm as LinearLayoutManager).findLastCompletelyVisibleItemPosition()) >= (itemCount - 30)) {
            CatalogContentsActivity.submitVotes(activity)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

        // When scrollable reached bottom
        if (!recyclerView.canScrollVertically(1)) {
            CatalogContentsActivity.submitVotes(activity)
        }
    }
}
