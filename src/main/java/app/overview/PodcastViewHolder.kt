package app.overview

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTitleBinding

/**
 * Holds a podcast tile's image-and-title binding; its view type constant is 0.
 */
class PodcastViewHolder(val binding: ImageTitleBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val viewType = 0
    }
}
