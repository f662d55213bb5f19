/*
 * Reacts to a dashboard response: on success it redraws the dashboard, but only while the
 * dashboard tab is still checked in the bottom navigation; on failure it toasts the message.
 */
package kiosk

import android.os.Bundle
import android.widget.RadioGroup
import app.kiosk3.DashboardFragment2
import app.media.showToast
import app.models.ResponseModel
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.kiosk.KioskActivity

class DashboardNavHandler(val activity: KioskActivity) : Function1<ResponseModel<*>?, Unit > {
    override fun invoke(p1: ResponseModel<*>?) {
        if(p1?.status == true) {
            activity.findViewById<RadioGroup>(R.id.radioGroupBottomNav)?.checkedRadioButtonId?.let {
                if (it == R.id.radioNavDashboard) {
                    // If a dashboard is already showing, a new instance is built from the current
                    // book list so it replaces itself in place.
                    if(activity.currentFragment is DashboardFragment2) {
                        val data =  activity.kioskVm.bookList.value?.data
                        val fragment = DashboardFragment2()
                        // With no book list data, the fragment gets no arguments.
                        if(data != null)  fragment.arguments = Bundle()
                            .apply { putParcelable("kiosk-dashboard-page-data", data) }
                        activity.showFragment(fragment)
                    } else {
                        activity.showDashboard()
                    }
                }
            }
        } else p1?.message?.let { activity.showToast(it) }
    }
}
