/*
 * Shows the progress bar only when isLoading is true; false and null both hide it.
 */
package app.register

import android.view.View
import com.telvatix.elibrary.android.features.register.RegisterNoLocationActivity

/** Toggles loading progress bar visibility */
class NoLocationLoadingHandler(
    private val activity: RegisterNoLocationActivity
) : (Boolean?) -> Unit {
    override fun invoke(isLoading: Boolean?) {
        if (isLoading == true)
            // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
            activity.binding.progressLoading.visibility = View.VISIBLE
        else activity.binding.progressLoading.visibility = View.GONE
    }

}
