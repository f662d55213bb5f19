/*
 * On every scroll-state change, starts another content load once the list cannot scroll further
 * down; any failure is only printed.
 */
package app.kiosk

import androidx.recyclerview.widget.RecyclerView

class LoadMoreScrollListener(
    private val fragment: KioskContentFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        try {
            if (!recyclerView.canScrollVertically(1)) fragment.loadContents()
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }
}
