package app.home

import androidx.recyclerview.widget.DiffUtil

/**
 * Items are the same, and unchanged, when they are equal.
 */
class HomeListHolder: DiffUtil.ItemCallback<Any>(){
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
}
