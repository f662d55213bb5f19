/*
 * DiffUtil rules for categories: the same item when categoryId matches, the same content when id,
 * name and cover all match.
 */
package app.category

import androidx.recyclerview.widget.DiffUtil
import app.library.model.ClientCategory

class CategorySquareDiffCallback : DiffUtil.ItemCallback<ClientCategory>() {
    override fun areItemsTheSame(oldItem: ClientCategory, newItem: ClientCategory): Boolean {
        return oldItem.categoryId == newItem.categoryId
    }

    override fun areContentsTheSame(oldItem: ClientCategory, newItem: ClientCategory): Boolean {
        return when {
            // contentType is not compared, so a change of type alone does not count as new
            // content.
            oldItem.categoryId != newItem.categoryId -> false
            oldItem.categoryName != newItem.categoryName -> false
            oldItem.coverImage != newItem.coverImage -> false
            else -> true
        }
    }
}
