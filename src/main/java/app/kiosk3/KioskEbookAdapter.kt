/*
 * Turns a list of books into RecyclerView rows that show a cover, title, author and file-type tag.
 * Null entries are dropped once, at construction, so items holds only books and its size is the
 * item count. Binding a row loads the cover, fills in the text, chooses the tag drawable and
 * attaches a click listener that carries the book and the adapter.
 */
package app.kiosk3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.SwitchClickListener
import app.events.ListCallbacks
import app.library.model.LibrarySectionStringIdModel.BookModel
import app.media.ImageLoader
import com.telvatix.elibrary.android.R
import java.util.Locale
import kotlin.math.roundToInt

internal class KioskEbookAdapter(
    books: List<BookModel?>?,
    val listener: ListCallbacks
) : RecyclerView.Adapter<KioskEbookAdapter.EbookViewHolder>() {

    private val items = ArrayList<BookModel>()

    /**
     * A null list leaves the adapter empty. Otherwise items are filled from the result of
     * filterNotNull.
     */
    init {
        books?.also {
            val list = it.filterNotNull()
            items.clear()
            items.addAll(list)
        }
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EbookViewHolder {
        val itemImage = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_kiosk_ebook_cover_title_item, parent, false)
        return EbookViewHolder(itemImage)
    }

    override fun onBindViewHolder(holder: EbookViewHolder, position: Int) {
        val book = items.get(position)
        holder.itemView.run {

            // This dimension is rounded to whole pixels and used as the cover's corner radius.
            val imageWidth = resources.getDimension(2131165817)
            // The content id lets this cover be matched to a view with the same transition name in
            // a shared-element transition.
            holder.coverImage.transitionName = book.contentId
            ImageLoader.loadImageWithCallback(
                imageView = holder.coverImage,
                url = book.coverImage ?: "",
                cornerRadius = imageWidth.roundToInt(),
                callback = null
            )

            // Null title or author text shows as empty, so a recycled row never keeps the previous
            // book's text.
            holder.titleText.text = book.title ?: ""
            holder.authorText.text = book.authorName ?: ""
            // Lowercasing with Locale.US makes the check case-insensitive, so "EPUB" gets the epub
            // tag; a null type or any other type, such as "mobi", gets the pdf tag.
            val isEpub = book.fileType?.lowercase(Locale.US) == "epub"
            if (isEpub) holder.tagImage.setImageResource(R.drawable.ic_tag_epub)
            else holder.tagImage.setImageResource(R.drawable.ic_tag_pdf)

            setOnClickListener(SwitchClickListener(book, 2, this@KioskEbookAdapter))
        }
    }

    /**
     * Each holder looks up its four child views once, and binds reuse them.
     */
    inner class EbookViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        val coverImage: ImageView = itemView.findViewById(R.id.imgCover)
        val titleText: TextView = itemView.findViewById(R.id.txtTitle)
        val authorText: TextView = itemView.findViewById(R.id.txtAuthor)
        val tagImage: ImageView = itemView.findViewById(R.id.imgTag)
    }
}
