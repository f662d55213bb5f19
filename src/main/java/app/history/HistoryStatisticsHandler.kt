/*
 * On a successful reading-statistics response, dismisses any statistics dialog already showing and
 * opens a new one carrying the response data. On failure it toasts the message, if there is one.
 */
package app.history

import android.os.Bundle
import api.response.ReadingStatResponse
import app.media.showToast
import app.statistics.StatisticsDialog
import com.telvatix.elibrary.android.features.history.HistoryActivity

class HistoryStatisticsHandler(
    private val activity: HistoryActivity
) : Function1<ReadingStatResponse?, Unit> {

    override fun invoke(statResp: ReadingStatResponse?) {
        if (statResp?.status == true) {
            val stat = statResp?.data

            // Only a dialog that is still added is dismissed; if dismissing throws, the error is
            // printed and the reference is replaced below anyway.
            activity.pendingDialog?.let { dialog ->
                if (dialog.isAdded) {
                    try {
                        dialog.dismiss()
                        activity.pendingDialog = null
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }

            val dialog = StatisticsDialog()
            // The data may be null; it is stored under "statistic-data" either way.
            val args = Bundle().apply { putParcelable("statistic-data", stat) }
            dialog.arguments = args
            // Stored before showing, so the next response can dismiss this dialog.
            activity.pendingDialog = dialog

            dialog.show(activity.supportFragmentManager, "statistics")
        } else {
            statResp?.message?.let { activity.showToast(it) }
        }
    }
}
