/*
 * Shows one row per quality label and marks the row that matches the quality saved in shared
 * preferences. Each bind wires a click that hands the label to the listener, then reads the saved
 * choice from the same file and key that StreamSettingsSheet writes, so both places must change
 * together.
 */
package ui.streamsettings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.StreamSettingsItemBinding
import streamsettings.StreamSettingsPrefs

class StreamSettingsAdapter(
    val items: List<String>, val listener: OnQualityChosenListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        if (holder !is QualityViewHolder) return
        val item = items[position]
        val binding = holder.binding
        binding.title.text = item
        holder.itemView.setOnClickListener { holder.listener.onQualityChosen(item) }

        val context = holder.itemView.context
        val prefix = StreamSettingsPrefs.keyPrefix
        // The prefix is added only when one is set, e.g. prefix "tv" gives
        // "tv-stream-view-settings-preference".
        val PREFS_FILE = if (prefix == null) "stream-view-settings-preference" else prefix + "-stream-view-settings-preference"
        // A missing value or any Throwable while reading falls back to "Auto", the same single
        // label the sheet lists when the stream offers none.
        val chosen = try{
            context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).getString("pref_stream_view-quality","Auto") ?: "Auto"
        } catch (t: Throwable){
            t.printStackTrace()
            "Auto"
        }

        // INVISIBLE hides the check mark but keeps its space in the row layout.
        binding.check.visibility = if(item != chosen) View.INVISIBLE else View.VISIBLE
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val  binding = StreamSettingsItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return QualityViewHolder(binding, listener)
    }
}
