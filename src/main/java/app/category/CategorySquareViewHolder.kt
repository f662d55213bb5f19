/*
 * Holds the CoverTextCardBinding and listener for square category cards, which CategoryRowAdapter
 * creates for podcast and video entries.
 */
package app.category

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CoverTextCardBinding

class CategorySquareViewHolder(
    internal val binding: CoverTextCardBinding,
    @JvmField internal val listener: CategoryItemListener
) :
    RecyclerView.ViewHolder(binding.root) {


    companion object {
        const val viewType = 0
    }


}
