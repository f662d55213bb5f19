/*
 * Lists per-loan reading statistics, one row per ReadingTime in items. onCreateViewHolder inflates
 * the row layout and binds its required views, reporting the first one missing. onBindViewHolder
 * writes the read, borrow and return dates. It also shows the reading time in minutes and the
 * reading percentage, both as text and on a circular progress view, then colors the texts for dark
 * or light mode. Callers fill items and must notify the adapter themselves, since it never
 * notifies itself.
 */
package app.statistics

import android.view.View
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView
import api.response.ReadingStatResponse
import app.session.SessionPrefs
import app.ui.binding.KioskBinding
import app.media.isDarkMode
import app.media.parseColorOrNull
import com.google.android.gms.internal.measurement.j6_2
import com.telvatix.elibrary.android.R
import com.vaibhavlakhera.circularprogressview.CircularProgressView

class StatisticsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Mutable backing list; getItemCount and onBindViewHolder both read it directly.
     */
    val items = ArrayList<ReadingStatResponse.ReadingTime>()
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_statistics_date_list, parent, false)
        // Each required child view is looked up; the first missing one is reported.
        var missingId = R.id.progressBar
        val progressBar = ViewBindings.findChildViewById<View>(view, R.id.progressBar) as CircularProgressView?
        if (progressBar != null) {
            missingId = R.id.readingTime
            val readingTime = ViewBindings.findChildViewById<View>(view, R.id.readingTime) as TextView?
            if (readingTime != null) {
                // The root is cast to ConstraintLayout and passed twice to KioskBinding.
                val layout = view as ConstraintLayout
                missingId = R.id.rootLinear
                // rootLinear is only checked for presence and is not stored in the binding.
                if (ViewBindings.findChildViewById<View>(view, R.id.rootLinear) as LinearLayout? != null) {
                    missingId = R.id.txtEndDate
                    val txtEndDate = ViewBindings.findChildViewById<View>(view, R.id.txtEndDate) as TextView?
                    if (txtEndDate != null) {
                        missingId = R.id.txtReadDate
                        val txtReadDate = ViewBindings.findChildViewById<View>(view, R.id.txtReadDate) as TextView?
                        if (txtReadDate != null) {
                            missingId = R.id.txtReadingTotalTime
                            val txtReadingTotalTime = ViewBindings.findChildViewById<View>(view, R.id.txtReadingTotalTime) as TextView?
                            if (txtReadingTotalTime != null) {
                                missingId = R.id.txtStartDate
                                val txtStartDate = ViewBindings.findChildViewById<View>(view, R.id.txtStartDate) as TextView?
                                if (txtStartDate != null) {
                                    val binding = KioskBinding(layout, progressBar, readingTime, layout, txtEndDate, txtReadDate, txtReadingTotalTime, txtStartDate)
                                    return StatisticsViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is StatisticsViewHolder) {
            // Each date goes through j6_2.h with a pattern. When the value is null, the template
            // prints the word null after the label.
            val readingDate = "วันที่อ่าน : ${
                item.timeStamp?.let { j6_2.h(it, "dd/MM/yyy") }}"
            val startDate = "วันที่ยืม : ${
                item.startDate?.let { j6_2.h(it, "dd/MM/yyy เวลา HH:mm น.") }}"
            val expireDate = "วันที่คืน : ${
                item.expireDate?.let { j6_2.h(it, "dd/MM/yyy เวลา HH:mm น.") }}"
            (holder.binding.txtReadDate as TextView).text = readingDate
            (holder.binding.txtStartDate as TextView).text = startDate
            (holder.binding.txtEndDate as TextView).text = expireDate
            // The reading time is scaled by 1000 into a Long before j6_2.s, and any "น." in the
            // result is stripped and trimmed. Example: 90 becomes 90000L.
            val readingTimeTextLong = item.readingTime?.let { it * 1000L }
            val readingTimeText = readingTimeTextLong?.let { j6_2.s(it) }?.replace("น.", "")?.trim()
            val totalReadingTimeText = "เวลาในการอ่าน : $readingTimeText นาที"
            (holder.binding.txtReadingTotalTime as TextView).text = totalReadingTimeText
            // The fraction is multiplied by 100 and truncated, so 0.456 shows 45%. A null fraction
            // gives "null%" here, while the progress view below falls back to 0.
            val progressLabel = "${item.readingTimePercent?.let { (it * 100).toInt() }}%"
            (holder.binding.readingTime as TextView).text = progressLabel
            val progressPercent = item.readingTimePercent?.let { (it * 100).toInt() } ?: 0
            (holder.binding.progressBar as CircularProgressView).setProgress(progressPercent, true)
            val marrigoldBlue = Color.parseColor("#012875")
            // The total-time and percentage texts are white in dark mode and #012875 otherwise.
            val brownColor = if (holder.itemView.context.isDarkMode()) Color.parseColor("#FFFFFF") else Color.parseColor("#012875")
            (holder.binding.txtReadingTotalTime as TextView).setTextColor(brownColor)
            (holder.binding.readingTime as TextView).setTextColor(brownColor)
            // One stored grey color serves all three date texts, falling back to #4F4F4F when it
            // cannot be parsed; dark mode overrides it with white.
            val latestColor = SessionPrefs.getPref("pref_color_grey_3")
            (holder.binding.txtReadDate as TextView).setTextColor(if (holder.itemView.context.isDarkMode()) Color.parseColor("#FFFFFF") else parseColorOrNull(latestColor) ?: Color.parseColor("#4F4F4F"))
            (holder.binding.txtStartDate as TextView).setTextColor(if (holder.itemView.context.isDarkMode()) Color.parseColor("#FFFFFF") else parseColorOrNull(latestColor) ?: Color.parseColor("#4F4F4F"))
            (holder.binding.txtEndDate as TextView).setTextColor(if (holder.itemView.context.isDarkMode()) Color.parseColor("#FFFFFF") else parseColorOrNull(latestColor) ?: Color.parseColor("#4F4F4F"))
        }
    }

}
