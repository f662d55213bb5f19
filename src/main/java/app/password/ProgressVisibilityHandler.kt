package app.password

import android.view.View
import com.telvatix.elibrary.android.features.password.ChangePasswordActivity

/**
 * ProgressVisibilityHandler is a class that handles the visibility of a progress bar
 * in the context of a given Activity.
 *
 * @property activity The ChangePasswordActivity instance where the progress bar should be displayed.
 */
class ProgressVisibilityHandler(private val activity: ChangePasswordActivity) :
    (Boolean) -> Unit {

    /**
     * Sets the visibility of the progress bar based on the provided flag.
     *
     * @param flag A Boolean indicating whether the progress bar should be shown (true)
     *             or hidden (false).
     */
    override fun invoke(flag: Boolean) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        if (flag) {
            activity.binding.progressLoading.visibility = View.VISIBLE
        } else {
            activity.binding.progressLoading.visibility = View.GONE
        }
    }

}
