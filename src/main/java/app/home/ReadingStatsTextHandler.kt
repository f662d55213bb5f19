/*
 * Updates the home reading-goal line from the total in purchaseState.stats, not from the session's
 * own fields. That total becomes minutes, then text: minutes under an hour, hours and minutes
 * under a day, and whole hours beyond. A null session changes nothing.
 */
package app.home

import api.response.ReadingSession
import com.telvatix.elibrary.android.R

class ReadingStatsTextHandler(private val fragment: HomeFragment) : (ReadingSession?) -> Unit {
    override fun invoke(readingSession: ReadingSession?) {
        if (readingSession != null) {
            // The session is stored even when the goal line is left untouched.
            fragment.readingSession = readingSession
            val purchaseState = fragment.mainVm.purchaseState.value
            // the stats value is in seconds
            val time = (purchaseState?.stats?.minutes ?: 0) / 60
            // Example: 5400 becomes 90, shown as 1 hour plus 30 minutes. 86400 becomes 1440 and
            // shows whole hours only, 24.
            val unit = if (time < 60)  {
                val min = time?.toString() ?: "0"
                min + " " + fragment.getString(R.string.Unit_Mins)
            } else if (time < 1440) {// 1 day
                val hr = time / 60
                val min = time % 60
                if (min == 0) {
                    hr.toString() + " " + fragment.getString(R.string.Unit_Hours)
                } else {
                    var txt = hr.toString() + " " + fragment.getString(R.string.Unit_Hours)
                    txt = txt + " " + min.toString() + " " + fragment.getString(R.string.Unit_Mins)
                    txt
                }
            }
            else
            {
                val hr = time / 60
                hr.toString() + " " + fragment.getString(R.string.Unit_Hours)
            }
            // Only a reached goal writes the text; otherwise the view keeps what it had.
            if (readingSession.goalReached == true) {
                fragment.binding.statsText.text = fragment.getString(R.string.ReadingStat_ReadingGoal, unit + " /" + fragment.getString(R.string.Unit_Day))
            }
        }
    }
}
