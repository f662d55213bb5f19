package app.kiosk3

import app.library.model.LibrarySection

/**
 * Stops the home fragment's refresh spinner. The list itself is ignored.
 */
class HomeRefreshCallback(val fragment : KioskHomeFragment) : (List<LibrarySection>) -> Unit {

    override fun invoke(list: List<LibrarySection>) {
        // Nothing to update if this runs after the fragment's view was destroyed.
        fragment.binding?.refreshLayout?.isRefreshing = false
    }

}
