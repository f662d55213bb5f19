/*
 * Lists books in ranked order with cover, title, author, category, subcategory and a read time.
 * The constructor copies the non-null entries, whose order becomes the rank order, into a private
 * list that drives the item count and binding. Each bind writes the rank from the adapter
 * position, chooses between the item's read time and its fallback, records that choice in the
 * item's readTimeFlag, and installs a cover click listener built from the item and this adapter.
 */
package app.ranking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.library.model.ClientPageData
import app.events.ListCallbacks
import app.media.loadBookCover
import com.telvatix.elibrary.android.R

/**
 * Exposed as a plain field for Java callers; the adapter never calls it, but it stays reachable
 * through the adapter handed to each click listener.
 */
class ReadTimeListAdapter(
    readTimeList: List<ClientPageData.ItemData>?,
    @JvmField val listener: ListCallbacks
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val listItems: MutableList<ClientPageData.ItemData> = mutableListOf()

    init {
        readTimeList?.let { list ->
            listItems.clear()
            // Null entries are dropped and the remaining order is kept, so position 0 is rank 1.
            listItems.addAll(list.filterNotNull())
        }
    }

    override fun getItemCount(): Int = listItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ReadTimeListViewHolder
        val currentItem = listItems[position]
        viewHolder.bookCover.loadBookCover(currentItem.coverUrl.orEmpty())
        // The rank is 1-based: the holder at adapter position 4 shows "5".
        viewHolder.rankText.text = "${viewHolder.adapterPosition + 1}"
        viewHolder.bookTitle.text = currentItem.title.orEmpty()
        viewHolder.bookAuthor.text = currentItem.author.orEmpty()
        viewHolder.bookCategory.text = currentItem.category.orEmpty()
        viewHolder.bookSubCategory.text = currentItem.subCategory.orEmpty()
        // Falls back to the alternate read time when none is given and flags the item accordingly
        var readTime = currentItem.readTime
        // This writes to the shared item on every bind, so the flag is true exactly when readTime
        // is null at the latest bind.
        currentItem.readTimeFlag = readTime == null
        if (currentItem.readTimeFlag) {
            readTime = currentItem.fallbackReadTime
        }
        // A null fallback also shows 0; 1234567 prints as "1,234,567" with the default locale's
        // grouping separator.
        viewHolder.readTime.text = String.format("%,d", readTime ?: 0)
        // A new listener is created on each bind, replacing the one left by the holder's previous
        // row.
        viewHolder.bookCover.setOnClickListener(SearchClickListener(currentItem, this))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val listItemBinding =
            layoutInflater.inflate(R.layout.layout_read_time_list, parent, false)
        return ReadTimeListViewHolder(listItemBinding)
    }

    /**
     * Holds the views of one inflated row so binding does not search the layout again.
     */
    inner class ReadTimeListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rankText = itemView.findViewById<TextView>(R.id.textRank)
        val bookCover = itemView.findViewById<ImageView>(R.id.bookCover)
        val bookTitle = itemView.findViewById<TextView>(R.id.bookTitle)
        val bookAuthor = itemView.findViewById<TextView>(R.id.bookAuthor)
        val bookCategory = itemView.findViewById<TextView>(R.id.bookCategory)
        val bookSubCategory = itemView.findViewById<TextView>(R.id.bookSubCategory)
        val readTime = itemView.findViewById<TextView>(R.id.readTime)
    }
}
