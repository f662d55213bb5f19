package app.podcast

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListContainerBinding

/**
 * One subcategory row of the podcast subcategory list: its name, see-more button and podcast strip.
 */
class PodcastItemHolder(val binding: ListContainerBinding) : RecyclerView.ViewHolder(binding.container)
