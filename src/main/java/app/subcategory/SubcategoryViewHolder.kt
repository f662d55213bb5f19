/*
 * Holds one subcategory item's binding and reads the grid span count from resources once for each
 * view holder.
 */
package app.subcategory

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SubCategoryItemBinding
import com.telvatix.elibrary.android.R

class SubcategoryViewHolder(val binding: SubCategoryItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val spanCount = binding.root.resources.getInteger(R.integer.grid_layout_span)
}
