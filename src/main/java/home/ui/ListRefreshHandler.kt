/*
 * Mirrors a boolean into the swipe layout's refreshing indicator; binding must be non-null.
 */
package home.ui

import app.overview.OverviewFragment

class ListRefreshHandler(
    private val activity: OverviewFragment
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        activity.binding!!.swipeLayout.isRefreshing = it
    }
}
