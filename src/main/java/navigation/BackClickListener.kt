/*
 * Only mode 4 acts, and any other mode makes the click do nothing. For mode 4, a target that is
 * not a StatisticsDialog throws ClassCastException.
 */
package navigation

import android.view.View
import app.statistics.StatisticsDialog

/**
 * Back buttons of dialogs, chosen by mode: 4 closes the reading-statistics sheet.
 */
class BackClickListener(private val mode: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            4 -> (target as StatisticsDialog).dismiss()
        }
    }
}
