package app.kiosk3

import app.binding.ListRefreshBinding

// Stops the refresh indicator once the list has been delivered
class ListLoadedCallback(private val fragment: KioskFreeFragment) : (List<*>?) -> Unit {

    override fun invoke(collections: List<*>?) {
        val binding: ListRefreshBinding? = fragment.binding
        // This throws if it runs after the fragment's binding has been cleared.
        binding!!.refreshLayout.isRefreshing = false
    }
}
