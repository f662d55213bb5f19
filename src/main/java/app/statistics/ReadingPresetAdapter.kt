/*
 * Shows each reading-goal preset as a row with its label and a check mark on the preset whose
 * value equals readingGoal. onCreateViewHolder inflates a row and binds its two required views.
 * onBindViewHolder fills the row and routes its click to OnPresetSelectedListener. The dialog
 * implementing that listener updates readingGoal and rebinds the rows, so the check moves.
 */
package app.statistics

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView
import api.response.ReadingGoalPresetResponse
import app.session.SessionPrefs
import app.files.SessionUtils
import app.ui.binding.LayoutViewBinding
import app.media.isDarkMode
import app.media.parseColorOrNull
import com.telvatix.elibrary.android.R

class ReadingPresetAdapter(
    val presets: List<ReadingGoalPresetResponse.ReadingGoalPreset>,
    private val listener: OnPresetSelectedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts from the stored "pref_reading_goal" value, default 0; onPresetSelected replaces it in
     * memory only.
     */
    var readingGoal: Int = SessionUtils.prefs.getInt("pref_reading_goal", 0)

    override fun getItemCount(): Int = presets.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_reading_preset_list, parent, false)
        // Each required child view is looked up; the first missing one is reported.
        var missingId = R.id.imgCheck
        val imgCheck = ViewBindings.findChildViewById<View>(view, R.id.imgCheck) as ImageView?
        if (imgCheck != null) {
            missingId = R.id.txtReadingTime
            val txtReadingTime = ViewBindings.findChildViewById<View>(view, R.id.txtReadingTime) as TextView?
            if (txtReadingTime != null) {
                val binding = LayoutViewBinding(view as LinearLayout, imgCheck, txtReadingTime, 1)
                return PresetViewHolder(binding, listener)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null preset value counts as 0. With the default readingGoal of 0, such a row shows as
        // checked and reports 0 when tapped.
        val item = presets[position]
        if (holder is PresetViewHolder) {
            (holder.binding.extra as TextView).text = item.key ?: ""
            (holder.binding.contentView as ImageView).visibility = if ((item.value ?: 0) == readingGoal) View.VISIBLE else View.INVISIBLE
            // In dark mode the label is white. Otherwise it uses the stored grey color, falling
            // back to #333333 when that color cannot be parsed.
            val latestColor = SessionPrefs.getPref("pref_color_grey_2")
            (holder.binding.extra as TextView).setTextColor(if (holder.itemView.context.isDarkMode()) Color.parseColor("#FFFFFF") else parseColorOrNull(latestColor) ?: Color.parseColor("#333333"))
            holder.itemView.setOnClickListener { holder.listener.onPresetSelected(item.value ?: 0) }
        }
    }

    /**
     * The dialog implements this; the adapter calls it with the tapped preset's value.
     */
    interface OnPresetSelectedListener {
        fun onPresetSelected(value: Int)
    }

}
