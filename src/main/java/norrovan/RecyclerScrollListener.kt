/*
 * Watches the book grid's scrolling and, near or at its end, passes the view model's nextPage key
 * to NorroVanActivity.openBookFromSelection; nothing happens while that key is null.
 */
package norrovan

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvatix.elibrary.android.features.library.client.book.NorroVanActivity
import kotlin.math.max

class RecyclerScrollListener(private val recyclerView: RecyclerView, private val activity: NorroVanActivity) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Acts when the scroll state changes and the list cannot move any further down.
        if (!this.recyclerView.canScrollVertically(1)) {
            val key = activity.norroVanVm.nextPage.value
            if (key != null) {
                NorroVanActivity.openBookFromSelection(activity, key)
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = this.recyclerView.layoutManager as GridLayoutManager
        layoutManager.apply {
            // Request the next page once scrolling gets within 40 items of the end
            val triggerThreshold = max(0, (activity.norroVanVm.books.value?.size ?: 0) - 40)
            // With 100 books the threshold is 60; with 30 it clamps to 0, so any fully visible
            // item triggers.
            if (findLastCompletelyVisibleItemPosition() >= triggerThreshold) {
                val key = activity.norroVanVm.nextPage.value
                if (key != null) {
                    NorroVanActivity.openBookFromSelection(activity, key)
                }
            }
        }
    }
}
