/*
 * Reacts to a ListOverviewsResponse2 for KioskActivity: on success it shows the library only while
 * the library tab is checked, and on failure it toasts the response message.
 */
package kiosk

import android.widget.RadioGroup
import api.response.ListOverviewsResponse2
import app.media.showToast
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.kiosk.KioskActivity

internal class BottomNavReplyHandler(private val activity: KioskActivity): (ListOverviewsResponse2?) -> Unit {

    override fun invoke(response: ListOverviewsResponse2?) {
        // A null response or a null status counts as failure.
        val isOkay = response?.status == true
        if (isOkay) {
            val radio = activity.findViewById<RadioGroup>(R.id.radioGroupBottomNav)
            // If the RadioGroup is missing, currentID is null and the library is not shown.
            val currentID = radio?.checkedRadioButtonId
            if (currentID == R.id.radioNavLibrary) {
                activity.showLibrary()
            }
        } else {
            response?.message?.let {
                activity.showToast(it)
            }
        }
    }
}
