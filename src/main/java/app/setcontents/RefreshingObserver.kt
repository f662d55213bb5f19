/*
 * Mirrors the loading flag onto the swipe-refresh spinner, treating null as not loading.
 */
package app.setcontents

import com.telvatix.elibrary.android.features.sets.SetTypeActivity

class RefreshingObserver(
    private val activity: SetTypeActivity
) : (Boolean?) -> Unit {
    override fun invoke(isLoading: Boolean?) {
        activity.binding.swipeRefresh.isRefreshing = isLoading == true
    }
}
