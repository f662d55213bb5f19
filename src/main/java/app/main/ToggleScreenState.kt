package app.main

import com.telvatix.elibrary.android.features.main.MainActivity

/**
 * Shows or hides the loading progress depending on the boolean flag.
 */
internal class ToggleScreenState(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        // Same as ToggleOverlay: showing respects the home check, and hiding always happens.
        if (isVisible) {
            activity.showProgressIfNotHome()
        } else {
            activity.hideProgress()
        }
    }
}
