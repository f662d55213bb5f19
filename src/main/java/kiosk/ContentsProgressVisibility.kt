/*
 * Maps a Boolean to the kiosk progress bar: true shows it, false hides it with GONE, so it takes
 * no layout space.
 */
package kiosk

import android.view.View
import com.telvatix.elibrary.android.features.kiosk.KioskActivity

class ContentsProgressVisibility (
    private val activity: KioskActivity
): ((Boolean) -> Unit) {
    override fun invoke(shown: Boolean) {
        activity.binding.progressBar.visibility = if (shown) View.VISIBLE else View.GONE
    }
}
