/*
 * Diff rules for subcategory rows that treat two rows as the same item, and as unchanged, only
 * when old == aNew holds.
 */
package app.subcategory

import androidx.recyclerview.widget.DiffUtil
import api.response.GetCategoryResponse.CategoryData.SubCategory

class ItemDiffCallback : DiffUtil.ItemCallback<SubCategory>() {

    override fun areItemsTheSame(old: SubCategory, aNew: SubCategory) = old == aNew

    override fun areContentsTheSame(old: SubCategory, aNew: SubCategory) = old == aNew
}
