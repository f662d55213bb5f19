/*
 * Tells the list differ how to compare podcast items: a matching contentId means the same item,
 * and full equality decides whether to rebind.
 */
package app.podcast

import androidx.recyclerview.widget.DiffUtil
import app.content2.ContentModel

class PodcastDiffCallback: DiffUtil.ItemCallback<ContentModel>() {
    override fun areItemsTheSame(oldItem: ContentModel, newItem: ContentModel): Boolean {
        return oldItem.contentId == newItem.contentId
    }

    override fun areContentsTheSame(oldItem: ContentModel, newItem: ContentModel): Boolean {
        return oldItem == newItem
    }
}
