/*
 * Forwards a dashboard page to the wrapped callback only if that callback is still the activity's
 * current timeCallback.
 */
package kiosk

import app.library.model.DashboardPageData
import com.telvatix.elibrary.android.features.kiosk.KioskActivity

internal class ClearPendingCallback(
    private val activity: KioskActivity,
    private val callback: ((DashboardPageData.DashboardPage) -> Unit)?
) : (DashboardPageData.DashboardPage) -> Unit {
    override fun invoke(page: DashboardPageData.DashboardPage) {
        if (activity.timeCallback == callback) {
            // The slot is cleared before invoking, so a repeat invoke finds no match.
            activity.timeCallback = null
            callback?.invoke(page)
        }
    }
}
