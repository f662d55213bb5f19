/*
 * Mirrors the given flag onto the swipe layout's refreshing state, skipped when the binding is
 * null.
 */
package app.overview

internal class SwipeRefreshObserver(
    private val fragment: OverviewFragment
) : (Boolean) -> Unit {
    
    override fun invoke(it: Boolean) {
        fragment.binding?.swipeLayout?.isRefreshing = it
    }
}
