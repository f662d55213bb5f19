/*
 * Holds a section row's generated binding and its ListCallbacks, and gives 0 as the view type.
 */
package app.kiosk2

import androidx.recyclerview.widget.RecyclerView
import app.binding.SectionBinding
import app.events.ListCallbacks

class SettingsViewHolder(
    val binding: SectionBinding,
    val listener: ListCallbacks
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val viewType = 0
    }
}
