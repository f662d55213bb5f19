/*
 * Shows or hides the fragment's swipe-refresh spinner; this throws if the fragment's binding is
 * null.
 */
package app.library

class SetRefreshListener(private val fragment: LibraryFragment2): (Boolean) -> Unit {
    override fun invoke(isRefreshing: Boolean) {
        fragment.apply {
            binding!!.swipeRefresh.setRefreshing(isRefreshing)
        }
        return
    }
}
