package app.home

import com.telvatix.elibrary.android.R
import app.session.SessionPrefs

class DurationFormatter(private val screen: HomeFragment) : (Long?) -> Unit {
    override fun invoke(durationMillis: Long?) {
        // Null leaves the text unchanged. The value is split as seconds: 93_780 gives 1 day, 2
        // hours, 3 minutes.
        durationMillis?.let { totalSeconds ->
            screen.binding.durationText.text = try {
                // Convert the duration in seconds to
                // days, hours and minutes
                val hours = totalSeconds / 3600
                val days = hours / 24
                // Hours within the day: 26 hours gives 2.
                val hours2 = (totalSeconds / 3600) % 24
                val minutes = (totalSeconds / 60) % 60

                // Retrieve the unit texts for days, minutes and hours
                val daysString = SessionPrefs.getAppContext().getString(R.string.date_days)
                val minuteString = SessionPrefs.getAppContext().getString(R.string.time_minutes)
                val hoursString = SessionPrefs.getAppContext().getString(R.string.time_short_hours)

                // Use a string buffer, then
                // format days, hours and minutes with their unit time text and add up to the string buffer
                val stringBuffer = StringBuffer()
                // Zero parts are omitted, so seconds never show and values under 60 give empty
                // text.
                if (days > 0) {
                    stringBuffer.append("$days $daysString")
                }
                if (hours2 > 0) {
                    // Trimming removes the leading space when days is zero.
                    stringBuffer.append(" $hours2 $hoursString")
                }
                if (minutes > 0) {
                    stringBuffer.append(" $minutes $minuteString")
                }

                // return the string buffer as a trimmed string
                stringBuffer.toString().trim()
            } catch (e: Throwable) {
                // Any failure shows zero seconds instead.
                e.printStackTrace()
                "0 ${SessionPrefs.getAppContext().getString(R.string.time_seconds)}"
            }
        }
    }
}
