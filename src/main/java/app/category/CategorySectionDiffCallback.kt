/*
 * Tells DiffUtil how to compare sections: the same item by the model's equals, the same content
 * when title and category list match.
 */
package app.category

import androidx.recyclerview.widget.DiffUtil
import api.response.CategorySectionResponseModel

class CategorySectionDiffCallback : DiffUtil.ItemCallback<CategorySectionResponseModel.CategoryHome>() {
    override fun areItemsTheSame(oldItem: CategorySectionResponseModel.CategoryHome, newItem: CategorySectionResponseModel.CategoryHome): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: CategorySectionResponseModel.CategoryHome,
        newItem: CategorySectionResponseModel.CategoryHome
    ): Boolean {
        return when {
            oldItem.title != newItem.title -> false
            // Lists compare element by element, so the same categories in a new order count as
            // changed content.
            oldItem.category != newItem.category -> false
            else -> true
        }
    }
}
