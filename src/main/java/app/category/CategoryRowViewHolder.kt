/*
 * Holds the inflated CoverTextItemBinding and the listener that CategoryRowAdapter uses for row
 * items.
 */
package app.category

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CoverTextItemBinding

class CategoryRowViewHolder(
    val binding: CoverTextItemBinding,
    val listener: CategoryItemListener
) :
    RecyclerView.ViewHolder(binding.root) {


}
