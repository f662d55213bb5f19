/*
 * Switches the binding's titleText view, cast to ProgressBar, between VISIBLE and GONE, so that
 * view must be a ProgressBar and GONE also frees its layout space.
 */
package app.main

import android.view.View
import android.widget.ProgressBar
import com.telvatix.elibrary.android.features.main.MainActivity

/**
 * Shows or hides the progress bar.
 */
internal class SetProgressVisibility(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        with(activity.binding) {
            if (visible) {
                (titleText as ProgressBar).visibility = View.VISIBLE
            } else {
                (titleText as ProgressBar).visibility = View.GONE
            }
        }
    }
}
