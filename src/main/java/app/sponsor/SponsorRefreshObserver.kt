/*
 * Mirrors a loading flag onto the activity's swipe-refresh spinner, showing it while loading and
 * hiding it otherwise.
 */
package app.sponsor

import com.telvatix.elibrary.android.features.sponsor.SponsorListActivity

class SponsorRefreshObserver(private val activity: SponsorListActivity) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        if (isLoading) {
            activity.binding.swipeRefresh.isRefreshing = true
        } else {
            activity.binding.swipeRefresh.isRefreshing = false
        }
    }
}
