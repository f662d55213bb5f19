/*
 * Ends the fragment's refresh indicator on each invocation, ignoring the list passed in.
 */
package app.kiosk3

class KioskRefreshCallback(private val fragment: KioskPrivateFragment) : (List<*>) -> Unit {
    override fun invoke(list: List<*>) {
        fragment.binding.refreshLayout.isRefreshing = false
    }
}
