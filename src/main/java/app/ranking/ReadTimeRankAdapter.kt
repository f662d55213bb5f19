/*
 * Ranks dashboard books by read time in a RecyclerView, showing the rank, cover, title, author,
 * category, subcategory and read time. The constructor copies non-null entries into a private
 * list, keeping their order, which becomes the displayed rank. onCreateViewHolder inflates the
 * read-time row layout, and the holder caches its views for reuse across binds. A missing read
 * time shows as DEFAULT_VALUE, and each cover gets a ContributorClickListener built with the item,
 * the number 1 and this adapter.
 */
package app.ranking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.library.model.DashboardPageData
import app.media.loadBookCover
import app.events.ListCallbacks
import com.telvatix.elibrary.android.R
import contributor.ContributorClickListener

internal class ReadTimeRankAdapter(
    readTimeList: List<DashboardPageData.ItemData>?,
    val listener: ListCallbacks
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val listItems: MutableList<DashboardPageData.ItemData> = mutableListOf()

    init {
        readTimeList?.let { list ->
            listItems.clear()
            // Null entries are removed and order is kept, so the first remaining item is ranked 1.
            listItems.addAll(list.filterNotNull())
        }
    }

    override fun getItemCount(): Int = listItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ReadTimeRankViewHolder
        val currentItem = listItems[position]
        viewHolder.bookCover.loadBookCover(currentItem.coverUrl.orEmpty())
        // Ranks are 1-based: adapter position 0 shows "1".
        viewHolder.rankText.text = "${viewHolder.adapterPosition + 1}"
        viewHolder.bookTitle.text = currentItem.title.orEmpty()
        viewHolder.bookAuthor.text = currentItem.author.orEmpty()
        viewHolder.bookCategory.text = currentItem.category.orEmpty()
        viewHolder.bookSubCategory.text = currentItem.subCategory.orEmpty()
        // A null read time shows 0; 98765 prints as "98,765" with the default locale's grouping.
        viewHolder.readTime.text = String.format("%,d", (currentItem.readTime ?: DEFAULT_VALUE))
        // A fresh listener is set on every bind, so a recycled cover always opens the item now
        // bound.
        viewHolder.bookCover.setOnClickListener(ContributorClickListener(currentItem, 1, this))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val listItemBinding =
            layoutInflater.inflate(R.layout.layout_read_time_list, parent, false)
        return ReadTimeRankViewHolder(listItemBinding)
    }

    /**
     * Caches the row's views so each bind only assigns text, image and listener.
     */
    inner class ReadTimeRankViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rankText = itemView.findViewById<TextView>(R.id.textRank)
        val bookCover = itemView.findViewById<ImageView>(R.id.bookCover)
        val bookTitle = itemView.findViewById<TextView>(R.id.bookTitle)
        val bookAuthor = itemView.findViewById<TextView>(R.id.bookAuthor)
        val bookCategory = itemView.findViewById<TextView>(R.id.bookCategory)
        val bookSubCategory = itemView.findViewById<TextView>(R.id.bookSubCategory)
        val readTime = itemView.findViewById<TextView>(R.id.readTime)
    }

    companion object {
        /**
         * Shown when an item has no read time.
         */
        const val DEFAULT_VALUE = 0
    }
}
