/*
 * Shows each speed label as a row. A tap reports the label parsed as a Float. The row whose label
 * equals the speed stored in shared preferences gets a mark. The preference file name depends on
 * StreamSettingsPrefs.keyPrefix, the same way the dialog builds it when writing.
 */
package app.streamsettings

import android.content.Context.MODE_PRIVATE
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.SpeedItemBinding
import streamsettings.StreamSettingsPrefs

class StreamSettingsAdapter(private val items: List<String>, val listener: SpeedListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = SpeedItemBinding.inflate(inflater, parent)
        return SpeedViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SpeedViewHolder) {
            val item = items[position]
            holder.binding.speedText.text = item
            holder.itemView.setOnClickListener {
                listener.onSpeedSelected(item.toFloat())
            }

            val context = holder.itemView.context;

            var selected = "Normal"
            try {
                val prefs = context.getSharedPreferences(
                    if(StreamSettingsPrefs.keyPrefix == null)
                        "stream-view-settings-preference"
                    else
                        "${StreamSettingsPrefs.keyPrefix}-stream-view-settings-preference",
                    MODE_PRIVATE
                )
                // Read on every bind, so after notifyDataSetChanged the mark follows the latest
                // stored label; a missing key or any failure keeps "Normal".
                selected = prefs.getString("pref_stream_view-speed", "Normal") ?: selected
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            // INVISIBLE rather than GONE keeps the icon's space, so marked and unmarked rows stay
            // aligned.
            holder.binding.selectedIcon.visibility = if(item != selected) View.INVISIBLE else View.VISIBLE
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }
}
