package home.ui

class SwipeRefreshHandler(
    private val activity: HomeFragment
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // Needs the fragment binding to be present; a null binding throws.
        activity.binding!!.swipeLayout.isRefreshing = it
    }
}
