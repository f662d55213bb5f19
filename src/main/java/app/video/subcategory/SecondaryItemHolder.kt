package app.video.subcategory

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.VideoSubcategoryGridItemBinding2

/**
 * Same pattern as ItemHolder, wrapping the second grid item binding.
 */
class SecondaryItemHolder(val binding: VideoSubcategoryGridItemBinding2): RecyclerView.ViewHolder(binding.root)
