/*
 * Turns the fragment's swipe-refresh spinner on or off, doing nothing while there is no binding.
 */
package app.overview

internal class SwipeRefreshCallback(
    private val fragment: OverviewFragment
) : (Boolean) -> Unit {
    
    override fun invoke(it: Boolean) {
        fragment.binding?.swipeLayout?.isRefreshing = it
    }
}
