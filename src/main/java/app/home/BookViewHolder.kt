/*
 * Binds a two-text cover cell in a RecyclerView and keeps the listener that item clicks are passed
 * to. On creation it sets the container width from DialogUtils.calculateGridColumns and resolves
 * black and transparent colors once, so binding code can reuse them without looking them up again.
 */
package app.home

import androidx.recyclerview.widget.RecyclerView
import app.belnotra.DialogUtils
import app.ui.binding.CoverTwoTextBinding
import androidx.core.content.res.ResourcesCompat

internal class BookViewHolder(
    val binding: CoverTwoTextBinding,
    val listener: RecentlyReadListener
) : RecyclerView.ViewHolder(binding.container) {
    val placeholderColor: Int
    val clearColor: Int

    init {
        val params = binding.container
        val context = params.context
        val horizontalSpace = DialogUtils.calculateGridColumns(context)
        // A zero or negative result keeps the width from the inflated layout.
        if (horizontalSpace > 0) {
            val layoutParams = params.layoutParams
            layoutParams.width = horizontalSpace
            // Assigning the params back makes the view request a new layout. Changing the width on
            // the same object alone would not do that.
            params.layoutParams = layoutParams
        }
        placeholderColor = ResourcesCompat.getColor(
            params.context.resources,
            android.R.color.black
        , null)
        clearColor = ResourcesCompat.getColor(
            params.context.resources,
            android.R.color.transparent
        , null)
    }
}
