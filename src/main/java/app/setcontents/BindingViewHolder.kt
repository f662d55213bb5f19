package app.setcontents

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemBinding2

/**
 * The binding's root becomes the view that RecyclerView recycles and rebinds.
 */
class BindingViewHolder(
    val binding: ItemBinding2
): RecyclerView.ViewHolder(binding.root){
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
