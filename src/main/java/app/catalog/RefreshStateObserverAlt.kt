/*
 * Drives the contents screen's swipe-refresh spinner from a nullable flag, spinning only for true
 * and treating null as false.
 */
package app.catalog

import com.telvatix.elibrary.android.features.catalog.CatalogContentsActivity

class RefreshStateObserverAlt(private val activity: CatalogContentsActivity): (Boolean?) -> Unit {

    override fun invoke(result: Boolean?) {
        if (result == true) {
            activity.binding.swipeRefresh.isRefreshing = true
        } else {
            activity.binding.swipeRefresh.isRefreshing = false
        }
    }
}
