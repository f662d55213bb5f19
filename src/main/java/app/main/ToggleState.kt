package app.main

import com.telvatix.elibrary.android.features.main.MainActivity

/**
 * Shows or hides the progress bar based on the boolean flag.
 */
internal class ToggleState(private val activity: MainActivity) : (Boolean?) -> Unit {
    override fun invoke(visible: Boolean?) {
        // Null leaves the progress untouched. Unlike ShowProgressBar, null is not treated as hide.
        if (visible == true) {
            activity.showProgressIfNotHome()
        } else if (visible == false) {
            activity.hideProgress()
        }
    }
}
