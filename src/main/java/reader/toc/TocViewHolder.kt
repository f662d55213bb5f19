/*
 * Holds one contents row's views and the event listener, using binding.rootLayout as the item
 * view. applyColors recolours the row background and text, and only prints a failure.
 */
package reader.toc

import androidx.recyclerview.widget.RecyclerView
import app.views.ProgressViews

class TocViewHolder(
    val binding: ProgressViews,
    val listener: TocAndBookmarksFragment.TocAndBookmarksEventListener?
) : RecyclerView.ViewHolder(binding.rootLayout) {

    fun applyColors(
        backgroundColor: Int,
        textColor: Int
    ) {
        try {

            binding.rootLayout.setBackgroundColor(backgroundColor)
            binding.textView.setTextColor(textColor)

        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }
}
