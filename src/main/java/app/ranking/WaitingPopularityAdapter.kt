/*
 * Shows books ranked by waiting popularity as RecyclerView rows with cover, title, author and a
 * booking count. The constructor copies the non-null entries, keeping their order, into a private
 * list that drives counting and binding. onCreateViewHolder inflates the waiting-popularity row
 * layout, and the holder caches its views. Each bind writes a 1-based rank from the adapter
 * position, formats the booking count with grouping, and sets a DetailClickListener on the cover
 * built from the item, the number 1 and this adapter.
 */
package app.ranking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.events.ListCallbacks
import app.library.details.DetailClickListener
import app.library.model.DashboardPageData
import app.media.loadBookCover
import com.telvatix.elibrary.android.R

internal class WaitingPopularityAdapter(
    waitingPopularityList: List<DashboardPageData.WaitingItemData>?,
    @JvmField val listener: ListCallbacks
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val listItems = mutableListOf<DashboardPageData.WaitingItemData>()

    init {
        waitingPopularityList?.let { list ->
            listItems.clear()
            // Null entries are removed and order is kept, so the first remaining entry ranks 1.
            listItems.addAll(list.filterNotNull())
        }
    }

    override fun getItemCount(): Int = listItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as WaitingPopularityViewHolder
        val currentItem = listItems[position]
        viewHolder.bookCover.loadBookCover(currentItem.coverUrl.orEmpty())
        // Ranks are 1-based: adapter position 9 shows "10".
        viewHolder.rankText.text = "${viewHolder.adapterPosition + 1}"
        viewHolder.bookTitle.text = currentItem.title.orEmpty()
        viewHolder.bookAuthor.text = currentItem.author.orEmpty()
        // A null booking count shows 0; 12000 prints as "12,000" with the default locale's
        // grouping.
        viewHolder.booking.text = String.format("%,d", (currentItem.booking ?: DEFAULT_VALUE))
        // Each bind sets a fresh listener, so a recycled cover acts on the item now bound.
        viewHolder.bookCover.setOnClickListener(DetailClickListener(currentItem, 1, this))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val listItemBinding =
            layoutInflater.inflate(R.layout.layout_waiting_popularity_list, parent, false)
        return WaitingPopularityViewHolder(listItemBinding)
    }

    inner class WaitingPopularityViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rankText = itemView.findViewById<TextView>(R.id.textRank)
        val bookCover = itemView.findViewById<ImageView>(R.id.bookCover)
        val bookTitle = itemView.findViewById<TextView>(R.id.bookTitle)
        val bookAuthor = itemView.findViewById<TextView>(R.id.bookAuthor)
        val booking = itemView.findViewById<TextView>(R.id.booking)
    }

    companion object {
        /**
         * Shown when an item has no booking count.
         */
        const val DEFAULT_VALUE = 0
    }
}
