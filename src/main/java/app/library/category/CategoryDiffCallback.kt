package app.library.category

import androidx.recyclerview.widget.DiffUtil
import app.library.model.ClientCategory

class CategoryDiffCallback : DiffUtil.ItemCallback<ClientCategory>() {

    /**
     * Identity is categoryId alone; changes to any other field count as content changes.
     */
    override fun areItemsTheSame(oldItem: ClientCategory, newItem: ClientCategory): Boolean {
        return oldItem.categoryId == newItem.categoryId
    }

    override fun areContentsTheSame(oldItem: ClientCategory, newItem: ClientCategory): Boolean {
        return oldItem == newItem
    }
}
