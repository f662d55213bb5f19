package app.main

import android.view.View
import android.widget.ProgressBar
import com.telvatix.elibrary.android.features.main.MainActivity

/**
 * Shows the progress indicator when visible is true, otherwise hides the overlay.
 */
internal class ShowProgressBar(private val activity: MainActivity) : (Boolean?) -> Unit {
    override fun invoke(visible: Boolean?) {
        // Null and false both hide. Showing only sets the bar's visibility and does not call
        // showProgressIfNotHome.
        if (visible == true) {
            with(activity.binding.titleText as ProgressBar) {
                visibility = View.VISIBLE
            }
        } else {
            activity.hideProgress()
        }
    }
}
