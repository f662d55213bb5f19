/*
 * True calls showProgressIfNotHome and false calls hideProgress, so the activity decides whether
 * progress actually appears.
 */
package app.main

import com.telvatix.elibrary.android.features.main.MainActivity

/**
 * Shows or hides the main progress overlay.
 */
internal class ToggleOverlay(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(state: Boolean) {
        if (state) {
            activity.showProgressIfNotHome()
        } else {
            activity.hideProgress()
        }
    }
}
