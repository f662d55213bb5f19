/*
 * Mirrors an observed Boolean onto the fragment's swipe-refresh spinner, failing on null.
 */
package app.library

class RefreshIndicatorUpdater(
    private val fragment: LibraryFragment2
) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        val binding = fragment.binding!!
        binding.swipeRefresh.isRefreshing = value!!
    }
}
