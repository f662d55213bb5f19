/*
 * Connects the swipe gesture to the fragment's listener and applies what comes back in a callback.
 */
package app.refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.content2.ContentModel
import app.kiosk.KioskContentFragment

/**
 * Pull-to-refresh of a kiosk content list: the host loads the list again from its first page, and
 * the loaded items replace the shown ones.
 */
class KioskRefreshListener(private val fragment: KioskContentFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.listener.loadItems(KioskContentFragment.firstPageIndex) { items ->
            @Suppress("UNCHECKED_CAST")
            (items as List<ContentModel>?)?.let { fragment.adapter?.setItems(it) }
            // The spinner stops whether or not items came back. The safe calls skip the work when
            // the fragment no longer has a binding or an adapter.
            fragment.binding?.refreshLayout?.isRefreshing = false
        }
    }
}
