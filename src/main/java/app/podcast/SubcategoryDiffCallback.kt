/*
 * Treats two subcategories as the same row when their ids match, and as unchanged only when the
 * whole objects are equal by equals.
 */
package app.podcast

import androidx.recyclerview.widget.DiffUtil
import api.response.GetPodcastSubcategoryResponseModel.PodcastSubcategory

class SubcategoryDiffCallback
    : DiffUtil.ItemCallback<PodcastSubcategory>() {

    override fun areItemsTheSame(oldItem: PodcastSubcategory, newItem: PodcastSubcategory): Boolean =
        oldItem.subcategoryId == newItem.subcategoryId

    override fun areContentsTheSame(oldItem: PodcastSubcategory, newItem: PodcastSubcategory): Boolean =
        oldItem == newItem
}
