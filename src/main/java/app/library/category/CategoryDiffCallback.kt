package app.library.category

import androidx.recyclerview.widget.DiffUtil
import app.library.model.ClientCategory

class CategoryDiffCallback : DiffUtil.ItemCallback<ClientCategory>() {

    /**
     * Identity is content_uid alone; changes to any other field count as content changes.
     */
    override fun areItemsTheSame(oldItem: ClientCategory, newItem: ClientCategory): Boolean {
        return oldItem.content_uid == newItem.content_uid
    }

    override fun areContentsTheSame(oldItem: ClientCategory, newItem: ClientCategory): Boolean {
        return oldItem == newItem
    }
}
