/*
 * Holds a preset row's binding and the listener that the row's click reports its preset value to.
 */
package app.statistics

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LayoutViewBinding

class PresetViewHolder(
    val binding: LayoutViewBinding,
    val listener: ReadingPresetAdapter.OnPresetSelectedListener
) : RecyclerView.ViewHolder(binding.root)
