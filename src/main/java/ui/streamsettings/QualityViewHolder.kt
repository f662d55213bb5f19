/*
 * Row holder for the quality list, keeping the inflated item binding and the listener that its
 * click handler reports to.
 */
package ui.streamsettings

import androidx.recyclerview.widget.RecyclerView
import databinding.StreamSettingsItemBinding

class QualityViewHolder(val binding: StreamSettingsItemBinding, val listener: OnQualityChosenListener): RecyclerView.ViewHolder(binding.root)
