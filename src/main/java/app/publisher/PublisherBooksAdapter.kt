/*
 * Shows a publisher's books, binding cover, type tag, author and title from its own mutable list
 * rather than from ListAdapter's differ list. New pages arrive through appendBooks, which skips
 * books whose content id is already listed and reports each new position as inserted. Cover taps
 * go through PlayerClickListener to the optional CoverClickListener.
 */
package app.publisher

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.content2.ContentModel
import app.library.details.PlayerClickListener
import app.media.ImageLoader
import app.ui.binding.BookItemBinding
import com.telvatix.elibrary.android.R

class PublisherBooksAdapter(itemList: ArrayList<ContentModel?>, private val coverClickListener: CoverClickListener?)
    : ListAdapter<ContentModel, RecyclerView.ViewHolder>(AsyncDifferConfig.Builder(PublisherBookDiffCallback()).build()) {

    /**
     * Same list object the caller passed in; the item count and every bind read only this list.
     */
    private val items: MutableList<ContentModel?> = itemList

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PublisherBookViewHolder) {
            val model = items[position]
            val binding = holder.binding
            binding.imgCover.transitionName = "details-${holder.itemId}"
            val listener: () -> Unit = { coverClickListener?.onCoverClick(binding.imgCover, model?.contentId) }

            // Any other file type, including null, leaves the tag image as the recycled view last
            // showed it.
            when (model?.fileType) {
                "epub" -> binding.imgTag.setImageResource(R.drawable.ic_tag_epub)
                "pdf" -> binding.imgTag.setImageResource(R.drawable.ic_tag_pdf)
            }
            // Cleared first so that a recycled row without a cover keeps no click handler from its
            // previous book.
            binding.imgCover.setOnClickListener(null)
            model?.coverImage?.let {
                ImageLoader.loadImageWithCallback(binding.imgCover, it)
                binding.imgCover.setOnClickListener(PlayerClickListener(binding, holder, listener))
            } ?: binding.imgCover.setImageDrawable(null)
            binding.txtBookAuthor.text = model?.resolvedAuthor?.trim() ?: ""
            binding.txtBookTitle.text = model?.title?.trim() ?: ""
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PublisherBookViewHolder(BookItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    fun appendBooks(books: List<ContentModel?>) {
        val size = items.size
        // Example: items with ids A and B, given books B and C, gain only C; a book with a null
        // contentId always passes, because null ids are dropped from the comparison list.
        items.addAll(books.filter { !items.mapNotNull { res -> res?.contentId }.contains(it?.contentId) })
        // Each appended index is reported on its own: growing from 2 to 3 items sends
        // notifyItemRangeInserted(2, 1).
        items.forEachIndexed { index, _ -> if (index >= size) notifyItemRangeInserted(index, 1) }
    }
}
