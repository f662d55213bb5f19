/*
 * Diff rules for book lists: items match by content id, and their contents match only when
 * ContentModel equality holds.
 */
package app.publisher

import androidx.recyclerview.widget.DiffUtil
import app.content2.ContentModel

class PublisherBookDiffCallback : DiffUtil.ItemCallback<ContentModel>() {
    override fun areItemsTheSame(oldItem: ContentModel, newItem: ContentModel): Boolean =
        oldItem.contentId == newItem.contentId

    override fun areContentsTheSame(oldItem: ContentModel, newItem: ContentModel): Boolean =
        oldItem == newItem
}
