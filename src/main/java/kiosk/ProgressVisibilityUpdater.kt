/*
 * Shows or hides the kiosk activity's progress bar to match a loading flag.
 */
package kiosk

import android.view.View
import com.telvatix.elibrary.android.features.kiosk.KioskActivity

class ProgressVisibilityUpdater(private val activity: KioskActivity) : Function1<Boolean?, Unit> {
    override fun invoke(isLoading: Boolean?) {
        // isLoading must not be null, since the assertion throws. GONE also frees the bar's layout
        // space.
        activity.binding.progressBar.visibility = if (isLoading!!) View.VISIBLE else View.GONE
    }
}
