/*
 * Mirrors a refreshing flag onto the swipe-refresh view: true starts the spinner only if it is not
 * already running, and false always stops it.
 */
package app.home

class RefreshingStateHandler(private val fragment: HomeFragment) : (Boolean) -> Unit {
    override fun invoke(isRefreshing: Boolean) {
        if (isRefreshing)
        {
            if (!fragment.binding.swipeRefresh.isRefreshing)
                    fragment.binding.swipeRefresh.isRefreshing = true
        }
        else
        {
            fragment.binding.swipeRefresh.isRefreshing = false
        }
    }
}
