/*
 * Same flow for a ListOverviewsResponse: a successful status shows the library only when the
 * bottom-nav library button is checked, and any other outcome toasts the message.
 */
package kiosk

import android.widget.RadioGroup
import api.response.ListOverviewsResponse
import app.media.showToast
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.kiosk.KioskActivity

internal class BottomNavResultHandler(private val activity: KioskActivity): (ListOverviewsResponse?) -> Unit {

    override fun invoke(response: ListOverviewsResponse?) {
        // Comparing with true makes a null response or null status count as failure.
        val isOkay = response?.status == true
        if (isOkay) {
            val radio = activity.findViewById<RadioGroup>(R.id.radioGroupBottomNav)
            val currentID = radio?.checkedRadioButtonId
            if (currentID == R.id.radioNavLibrary) {
                activity.showLibrary()
            }
        } else {
            // A null response or null message shows nothing.
            response?.message?.let {
                activity.showToast(it)
            }
        }
    }
}
