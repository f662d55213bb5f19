/*
 * Holds the views of one bookmark row and recolours them for the reader's colour mode each time
 * the adapter binds the row.
 */
package app.reader.bookmark

import android.widget.TextView
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BookmarkItemBinding
import reader.toc.TocAndBookmarksFragment

class BookmarkViewHolder(
    val binding: BookmarkItemBinding,
    val listener: TocAndBookmarksFragment.TocAndBookmarksListener?
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val defaultViewType = 0
    }

    fun applyColors(backgroundColor: Int, textColor: Int) {
        // The root cast, the timestamp cast and the drawable lookup can each fail, and any error
        // is only printed, so colours set before the failure stay applied.
        try {
            (binding.root as ConstraintLayout).setBackgroundColor(backgroundColor)
            binding.txtProgression.setTextColor(textColor)
            (binding.txtTimestamp as TextView).setTextColor(textColor)
            binding.txtChapter.setTextColor(textColor)
            // SRC_ATOP tints the remove icon in the text colour.
            binding.imgRemove.drawable.colorFilter = PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_ATOP)
        } catch (error: Throwable) {
            error.printStackTrace()
        }
    }
}
