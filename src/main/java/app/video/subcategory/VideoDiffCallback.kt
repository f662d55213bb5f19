/*
 * Tells DiffUtil that two content models are the same item when their contentId matches, and
 * unchanged only when fully equal.
 */
package app.video.subcategory

import androidx.recyclerview.widget.DiffUtil
import app.content2.ContentModel

class VideoDiffCallback : DiffUtil.ItemCallback<ContentModel>() {
    override fun areItemsTheSame(oldItem: ContentModel, newItem: ContentModel) = oldItem.contentId == newItem.contentId
    override fun areContentsTheSame(oldItem: ContentModel, newItem: ContentModel) = oldItem == newItem
}
