package app.kiosk2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

/**
 * A scroll listener attached to a [RecyclerView],
 * that listen for changes on scroll position
 * and update the selected indicator position.
 */
class ScrollListener(
    private val state: Ref.IntRef,
    private val adapter: SectionIndicatorAdapter
) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Skips when the count is 1 or less, matching the hidden indicator.
        if (state.element <= 1) return
        val lm = recyclerView.layoutManager as LinearLayoutManager
        val selected = lm.findFirstVisibleItemPosition()
        // Example: first visible position 5 with previousIndex 2 selects indicator 3.
        adapter.selectedIndex = selected - adapter.previousIndex
        adapter.refresh(adapter.pageCount)
    }
}
