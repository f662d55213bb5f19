/*
 * Shows the contents screen's swipe-refresh spinner when given true and hides it for false or
 * null.
 */
package app.catalog

import com.telvatix.elibrary.android.features.catalog.CatalogContentsActivity

class RefreshStateObserver(private val activity: CatalogContentsActivity): (Boolean?) -> Unit {

    override fun invoke(result: Boolean?) {
        if (result == true) {
            activity.binding.swipeRefresh.isRefreshing = true
        } else {
            activity.binding.swipeRefresh.isRefreshing = false
        }
    }
}
