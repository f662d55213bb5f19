/*
 * Works as a Boolean callback that shows the kiosk activity's progress bar on true and removes it
 * from layout on false.
 */
package kiosk

import android.view.View
import com.telvatix.elibrary.android.features.kiosk.KioskActivity

class FreeContentsProgressVisibility (
    private val activity: KioskActivity
): ((Boolean) -> Unit) {
    override fun invoke(shown: Boolean) {
        activity.binding.progressBar.visibility = if (shown) View.VISIBLE else View.GONE
    }
}
