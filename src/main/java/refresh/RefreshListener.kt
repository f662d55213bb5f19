/*
 * Forwards each pull to the activity's view model with a null argument, on the main thread where
 * SwipeRefreshLayout delivers its callback; nothing here stops the spinner.
 */
package refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.telvatix.elibrary.android.features.library.client.book.NorroVanActivity

/**
 * Pull-to-refresh on the private e-book shelf: reloads the list from its first page.
 */
class RefreshListener(private val activity: NorroVanActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.norroVanVm.listNorroVan(null)
    }
}
