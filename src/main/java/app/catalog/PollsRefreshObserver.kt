/*
 * Mirrors a loading flag onto the polls screen's swipe-refresh spinner; true shows it, while false
 * or null hides it.
 */
package app.catalog

import com.telvatix.elibrary.android.features.catalog.CatalogPollsActivity

class PollsRefreshObserver(private val activity: CatalogPollsActivity): (Boolean?) -> Unit {

    override fun invoke(result: Boolean?) {
        if (result == true) {
            activity.binding.swipeRefresh.isRefreshing = true
        } else {
            activity.binding.swipeRefresh.isRefreshing = false
        }
    }
}
