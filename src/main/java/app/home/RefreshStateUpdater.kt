/*
 * Mirrors a loading flag onto the swipe-refresh spinner and ignores null values.
 */
package app.home

class RefreshStateUpdater(private val screen: HomeFragment) : (Boolean?) -> Unit {
    override fun invoke(loading: Boolean?) {
        loading?.let { isLoading ->
            with(screen) {
                binding.swipeRefresh.isRefreshing = isLoading
            }
        }
    }
}
