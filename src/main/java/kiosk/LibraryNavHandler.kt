/*
 * Called with a list-overviews response, it shows the library only if the library tab is still
 * checked; otherwise it toasts the server message.
 */
package kiosk

import android.widget.RadioGroup
import api.response.ListOverviewsResponse
import app.media.showToast
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.kiosk.KioskActivity

class LibraryNavHandler(val activity: KioskActivity) : Function1<ListOverviewsResponse?, Unit > {
    override fun invoke(p1: ListOverviewsResponse?) {
        if(p1?.status == true) {
            activity.findViewById<RadioGroup>(R.id.radioGroupBottomNav)?.checkedRadioButtonId?.let {
                if (it == R.id.radioNavLibrary) {
                    activity.showLibrary()
                }
            }
        } else p1?.message?.let { activity.showToast(it) }
    }
}
