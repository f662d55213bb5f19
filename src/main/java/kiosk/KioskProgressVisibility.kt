/*
 * A function object that shows the kiosk activity's progress bar for true and sets it to GONE for
 * false.
 */
package kiosk

import android.view.View
import com.telvatix.elibrary.android.features.kiosk.KioskActivity

class KioskProgressVisibility(
    private val activity: KioskActivity
) : (Boolean) -> Unit {

    override fun invoke(show: Boolean) {
        activity.binding.progressBar.visibility =
            if (show) View.VISIBLE else View.GONE
    }
}
