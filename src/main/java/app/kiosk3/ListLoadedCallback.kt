package app.kiosk3

import app.binding.ListRefreshBinding

// Stops the refresh indicator once the list has been delivered
class ListLoadedCallback(private val fragment: KioskFreeFragment) : (List<*>?) -> Unit {

    override fun invoke(collections: List<*>?) {
        val binding: ListRefreshBinding? = fragment.binding
        // Nothing to update if this runs after the fragment's binding has been cleared.
        binding?.refreshLayout?.isRefreshing = false
    }
}
