/*
 * Toggles a statistics dialog on a successful reading-statistics response. If the dialog stored in
 * the activity's settingsVm is showing, it is dismissed and the field is cleared; otherwise a new
 * StatisticsDialog gets the response data under "statistic-data" and is shown. A failed response
 * shows its message as a toast, and a null response does nothing.
 */
package app.main

import android.os.Bundle
import api.response.ReadingStatResponse
import app.media.showToast
import app.statistics.StatisticsDialog
import com.telvatix.elibrary.android.features.main.MainActivity

/**
 * Toggles the statistics dialog when the response contains data, otherwise shows an error toast.
 */
internal class ShowStatisticsSheet(private val activity: MainActivity) : (ReadingStatResponse?) -> Unit {
    override fun invoke(response: ReadingStatResponse?) {
        if (response?.status == true) {
            val data = response.data
            val existing = activity.settingsVm

            if (existing != null && existing.isVisible) {
                runCatching {
                    activity.settingsVm?.dismiss()
                }.onSuccess {
                    // The field is cleared only when dismiss did not throw.
                    activity.settingsVm = null
                }.onFailure {
                    it.printStackTrace()
                }
            } else {
                val dialog = StatisticsDialog()
                val args = Bundle()
                args.putParcelable("statistic-data", data)
                dialog.arguments = args
                activity.settingsVm = dialog
                dialog.show(activity.supportFragmentManager, "statistics")
            }
        } else {
            response?.message?.let { activity.showToast(it) }
        }
    }
}
