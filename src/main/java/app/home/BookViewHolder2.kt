/*
 * Holds one recently-read item's binding and listener, and when created sets the root view's width
 * from the grid column calculation.
 */
package app.home

import androidx.recyclerview.widget.RecyclerView
import app.belnotra.DialogUtils
import app.ui.binding.RecentReadItemBinding

class BookViewHolder2(
    val binding: RecentReadItemBinding,
    @JvmField val listener: RecentlyReadListener
) : RecyclerView.ViewHolder(binding.root) {
    var bookId:String =""

    init {
        binding.root.run {
            val itemWidth = DialogUtils.calculateGridColumns(context)
            // A result of zero or less leaves the layout's own width in place.
            if (itemWidth > 0){
                layoutParams = layoutParams.apply {
                    width = itemWidth
                }
            }
        }
    }
}
