package app.sponsor

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HeaderSponsorBinding

/**
 * ViewHolder for sponsor cell.
 */
class SponsorViewHolder(val binding: HeaderSponsorBinding)
    : RecyclerView.ViewHolder(binding.root)
