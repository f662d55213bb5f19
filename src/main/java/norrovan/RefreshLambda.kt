/*
 * Shows the swipe-refresh spinner when given true and hides it when given false.
 */
package norrovan

import com.telvatix.elibrary.android.features.library.client.book.NorroVanActivity

class RefreshLambda(private val activity: NorroVanActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        activity.binding.swipeRefresh.isRefreshing = value
    }
}
