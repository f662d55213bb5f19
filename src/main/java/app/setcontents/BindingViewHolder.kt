/*
 * Holds a set item binding so the adapter can reach its views, with the binding's root as the item
 * view.
 */
package app.setcontents

import androidx.recyclerview.widget.RecyclerView
import databinding.LayoutSetItemBinding

class BindingViewHolder(
    val binding: LayoutSetItemBinding
): RecyclerView.ViewHolder(binding.root){
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
