/*
 * onRefresh only calls listCatalogPolls on the activity's view model; nothing here hides the
 * refresh indicator.
 */
package refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.telvatix.elibrary.android.features.catalog.CatalogPollsActivity

/**
 * Pull-to-refresh on the catalogue polls: loads the polls again.
 */
class PollsRefreshListener(private val activity: CatalogPollsActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.catalogVm.listCatalogPolls()
    }
}
