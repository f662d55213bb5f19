/*
 * Holds a book cover binding and its listener for a RecyclerView row. At construction it widens
 * the row to the computed grid cell size and resolves black and transparent colors once, for later
 * background changes such as the reset in SetBackgroundColorAction.
 */
package app.home

import androidx.recyclerview.widget.RecyclerView
import app.belnotra.DialogUtils
import app.binding.BookCoverBinding
import androidx.core.content.res.ResourcesCompat

class BaseBookViewHolder(
    val binding: BookCoverBinding,
    val listener: RecentlyReadListener
) : RecyclerView.ViewHolder(binding.root) {

    init {
        val gridCellSize = DialogUtils.calculateGridColumns(binding.root.context)
        // A zero or negative result leaves the width from the layout.
        if (gridCellSize > 0) {
            binding.root
                .apply {
                    val w = gridCellSize
                    val params = layoutParams
                    params.width = w
                    layoutParams = params
                }
        }
    }

    val blackColor = ResourcesCompat.getColor(binding.root.context.resources, android.R.color.black, null)
    val transparentColor =
        ResourcesCompat.getColor(
            binding.root.context.resources,
            android.R.color.transparent
        , null)
}
