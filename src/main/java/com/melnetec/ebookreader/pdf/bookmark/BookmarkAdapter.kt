/*
 * Shows each PdfBookmark as a RecyclerView row with its one-based page, whole-number progress
 * percentage and formatted timestamp. Taps on a row and on its remove icon go to a
 * BookmarkListener. Each bind also recolors the row through BookmarkViewHolder.applyColors, using
 * the colorMode fixed at construction.
 */
package com.melnetec.ebookreader.pdf.bookmark

import android.graphics.Color
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.reading2.PdfBookmark
import app.ui.binding.BookmarkItemBinding

class BookmarkAdapter(
    private val listener: BookmarkListener,
    private val colorMode: Int
) : RecyclerView.Adapter<BookmarkViewHolder>() {

    interface BookmarkListener {
        fun selectBookmark(pageNumber: Int, bookId: String)
        fun deleteBookmark(pageNumber: Int, bookId: String)
    }

    /**
     * The owner replaces this list as a whole. The adapter does not notify itself, so the caller
     * must call a notify method after assigning it.
     */
    var bookmarks = listOf<PdfBookmark>()

    override fun getItemCount(): Int = bookmarks.size

    override fun onBindViewHolder(holder: BookmarkViewHolder, position: Int) {
        val bookmark = bookmarks[position]
        // Pages are stored zero-based, so pageBookmark 0 shows as "page 1". Progression is a
        // fraction truncated toward zero, so 0.456 shows as "45%".
        holder.binding.apply {
            "page ${bookmark.pageBookmark + 1}".also { this.txtChapter.text = it }
            "${(bookmark.progression * 100).toInt()}%".also { this.txtProgression.text = it }
            DateFormat.format("dd/MM/yyyy HH:mm", bookmark.timestamp).also { (this.txtTimestamp as TextView).text = it }
            imgRemove.setOnClickListener {
                holder.listener.deleteBookmark(bookmark.pageBookmark, bookmark.bookId)
            }
        }

        holder.itemView.setOnClickListener {
            holder.listener.selectBookmark(bookmark.pageBookmark, bookmark.bookId)
        }

        when (colorMode) {
            1 -> holder.applyColors(Color.parseColor("#FFEBC6"), Color.parseColor("#A98852"))
            2 -> holder.applyColors(Color.parseColor("#0B1723"), Color.parseColor("#C8C8C8"))
            3 -> holder.applyColors(Color.parseColor("#141414"), Color.parseColor("#EEEEEE"))
            else -> holder.applyColors(Color.parseColor("#FFFFFF"), Color.parseColor("#1D252C"))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookmarkViewHolder = BookmarkViewHolder(
        BookmarkItemBinding.inflate(LayoutInflater.from(parent.context), parent),
        listener
    )
}
