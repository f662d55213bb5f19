/*
 * Keeps a bookmark row's binding and listener, and recolors the row's background, three text views
 * and remove icon.
 */
package com.melnetec.ebookreader.pdf.bookmark

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BookmarkItemBinding

class BookmarkViewHolder(
    val binding: BookmarkItemBinding,
    val listener: BookmarkAdapter.BookmarkListener
) : RecyclerView.ViewHolder(binding.root) {

    fun applyColors(background: Int, textColor: Int) {
        // Any failure here, such as a root that is not a ConstraintLayout or a null drawable, is
        // printed and swallowed. Colors set before the failure stay in place.
        try {
            binding.apply {
                (root as ConstraintLayout).setBackgroundColor(background)
                this.txtProgression.setTextColor(textColor)
                (this.txtTimestamp as TextView).setTextColor(textColor)
                this.txtChapter.setTextColor(textColor)

                imgRemove.drawable.colorFilter = PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_ATOP)
            }
        }catch (e : Throwable){
            e.printStackTrace()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
