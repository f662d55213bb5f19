/*
 * Handles a tap on the right side of the page after a short wait. If nothing has marked the tap as
 * consumed by then, it turns forward one page on the main thread, or back one page for left-handed
 * users.
 */
package app.pdfreader

import app.extensions.getBooleanPref
import com.melnetec.ebookreader.pdf.PdfActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class TapRightHandler(
    private val activity: PdfActivity
) {

    suspend operator fun invoke() {
        // The 100 ms wait gives other gesture handling time to set tapConsumed before this handler
        // checks it.
        delay(100)
        if (activity.tapConsumed.not()) {
            withContext(Dispatchers.Main) {
                val isLeftHandUser = activity.getBooleanPref(
                    "elibrary-pdf-preference",
                    "pref_left_hand_user",
                    false
                )
                // Left-handed users get the tap sides swapped
                if (isLeftHandUser) {
                    activity.goToPreviousPage()
                } else if (isLeftHandUser.not()) {
                    activity.goToNextPage()
                }
            }
        }
        // The flag is cleared whether or not a page turned, so the next tap starts as unconsumed.
        activity.tapConsumed = false
    }
}
