/*
 * Toggles the kiosk activity's progress bar between VISIBLE and GONE, so a hidden bar takes no
 * layout space.
 */
package kiosk

import android.view.View
import android.widget.ProgressBar
import com.telvatix.elibrary.android.features.kiosk.KioskActivity

class SectionProgressVisibility(val activity: KioskActivity) : (Boolean) -> Unit {

    override fun invoke(isVisible: Boolean) {
        val progressBar = activity.binding.progressBar as ProgressBar
        progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
