/*
 * Draws a list of ContentModel entries, any of which may be null, in PublisherBookViewHolder
 * cells. position is fixed at construction and identifies the row, not the cell, so every tap from
 * this adapter reports the same row.
 */
package app.bookshelf

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.content2.ContentModel
import app.media.ImageLoader
import app.publisher.PublisherBookViewHolder
import app.subcategory.BookImageLoader
import app.ui.binding.BookItemBinding

/**
 * The books of one subcategory row as a grid. A cover tap hands the row position, the cover and
 * the book's contentId to the listener.
 */
class BookListAdapter(
    private val position: Int,
    val books: ArrayList<ContentModel?>,
    private val listener: BookImageLoader
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null entries are counted and drawn as blank cells with no title, author or cover.
     */
    override fun getItemCount(): Int = books.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PublisherBookViewHolder(BookItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        if (holder !is PublisherBookViewHolder) return
        val book = books[index]
        val binding = holder.binding
        binding.txtBookTitle.text = book?.title?.trim() ?: ""
        binding.txtBookAuthor.text = book?.resolvedAuthor?.trim() ?: ""
        // A missing cover clears the drawable, so a recycled holder does not keep the previous
        // book's image.
        book?.coverImage?.let { ImageLoader.loadImageWithCallback(binding.imgCover, it) } ?: binding.imgCover.setImageDrawable(null)
        // The listener is replaced on every bind. A tap on a null book, or on one without a
        // contentId, does nothing.
        binding.imgCover.setOnClickListener {
            book?.contentId?.let { id -> listener.loadImage(position, binding.imgCover, id) }
        }
    }
}
