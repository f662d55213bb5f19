package app.kiosk3

import databinding.KioskFreeBinding

// Stops the refresh indicator once the list has been delivered
class ListLoadedCallback(private val fragment: KioskFreeFragment) : (List<*>?) -> Unit {

    override fun invoke(collections: List<*>?) {
        val binding: KioskFreeBinding? = fragment.binding
        // This throws if it runs after the fragment's binding has been cleared.
        binding!!.refreshLayout.isRefreshing = false
    }
}
