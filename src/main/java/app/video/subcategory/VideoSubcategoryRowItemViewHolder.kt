package app.video.subcategory

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LayoutVideoSubcategoryRowItemBinding

/**
 * One video of a subcategory's horizontal row.
 */
class VideoSubcategoryRowItemViewHolder(val binding: LayoutVideoSubcategoryRowItemBinding) : RecyclerView.ViewHolder(binding.root)
