package app.settings

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListItemBinding

/**
 * The binding root becomes this holder's item view.
 */
class MenuItemViewHolder(

  /**
   * layout binding for this viewholder
   */
  val binding: ListItemBinding,

  /**
   * event listener when user selected item
   */
  val listener: ItemRemovedListener
) : RecyclerView.ViewHolder(binding.root)
