/*
 * Tells DiffUtil how to compare subcategory entries: two entries are the same item when their
 * subcategory ids match, and their contents are unchanged only when equals reports the two models
 * equal.
 */
package app.video.subcategory

import androidx.recyclerview.widget.DiffUtil
import api.response.GetVideoSubcategoryResponseModel

class SubcategoryDiffCallback :
    DiffUtil.ItemCallback<GetVideoSubcategoryResponseModel.VideoSubcategory>() {
    override fun areItemsTheSame(
        oldItem: GetVideoSubcategoryResponseModel.VideoSubcategory,
        newItem: GetVideoSubcategoryResponseModel.VideoSubcategory
    ): Boolean {
        // Two entries whose ids are both null also count as the same item.
        return oldItem.subcategoryId == newItem.subcategoryId
    }

    override fun areContentsTheSame(
        oldItem: GetVideoSubcategoryResponseModel.VideoSubcategory,
        newItem: GetVideoSubcategoryResponseModel.VideoSubcategory
    ): Boolean {
        return oldItem == newItem
    }
}
