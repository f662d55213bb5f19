/*
 * Lazily sets up a page indicator for the section list from inside onDraw, using two shared IntRef
 * cells that start at -1. endState records the first visible position, and startState records the
 * number of pages from that position. Once startState turns positive, every later draw returns at
 * once.
 */
package app.kiosk2

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media.RecyclerNotifier
import kotlin.jvm.internal.Ref
import androidx.recyclerview.widget.PagerSnapHelper

class PagerDecoration(
    private val startState: Ref.IntRef,
    private val holder: SettingsViewHolder,
    private val adapter: SectionIndicatorAdapter,
    private val endState: Ref.IntRef
) : RecyclerView.ItemDecoration() {

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only set up the indicator while the page count is still unresolved
        if (startState.element > 0) return
        val b = holder.binding
        b.recyclerIndicator.adapter = adapter
        b.recyclerIndicator.layoutManager =
            LinearLayoutManager(b.recyclerIndicator.context).apply { orientation = LinearLayoutManager.HORIZONTAL }

        if (endState.element == -1)
            endState.element =
                (b.sectionRecycler.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

        // NO_POSITION is -1, so if nothing is laid out yet, startState stays -1 and the next draw
        // tries again.
        if (startState.element == -1 && endState.element != RecyclerView.NO_POSITION)
            // Pages are counted from the first visible item: 6 items with item 2 first visible
            // gives 4.
            startState.element =
                (b.sectionRecycler.adapter?.itemCount ?: 0) - endState.element

        // One page or fewer hides the indicator, but a result of 1 still ends all later setup.
        if (startState.element > 1) {
            adapter.selectedIndex = 0 - adapter.previousIndex
            adapter.refresh(adapter.pageCount)
            // The old count is captured before pageCount is replaced, so the notifier receives
            // both the old and the new size.
            val prevCount = adapter.pageCount
            adapter.pageCount = startState.element
            adapter.previousIndex = endState.element
            RecyclerNotifier.notifyRangeChanged(adapter, prevCount, adapter.pageCount)
            b.recyclerIndicator.visibility = View.VISIBLE
        } else
            b.recyclerIndicator.visibility = View.GONE
        // Attached once per bind, at the first draw: a second snap helper would throw.
        if (b.sectionRecycler.onFlingListener == null) {
            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(b.sectionRecycler)
        }
    }
}
