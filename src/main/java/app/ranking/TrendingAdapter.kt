/*
 * Shows trending dashboard books as ranked RecyclerView rows with cover, title, author and a rent
 * count. The constructor copies the non-null entries of trendingList, in order, into a private
 * list that drives counting and binding, while trendingList itself stays readable as given. Each
 * bind writes a 1-based rank from the adapter position, formats the rent count with grouping, and
 * sets a DataClickListener on the cover built from the item, the number 1 and this adapter.
 */
package app.ranking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.events.ListCallbacks
import app.library.details.DataClickListener
import app.library.model.DashboardPageData
import app.media.loadBookCover
import com.telvatix.elibrary.android.R

internal class TrendingAdapter(
    val trendingList: List<DashboardPageData.ItemData>?,
    @JvmField val listener: ListCallbacks
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val listItems: MutableList<DashboardPageData.ItemData> = mutableListOf()

    init {
        trendingList?.let { list ->
            listItems.clear()
            // Null entries are dropped, so ranks count only the entries actually shown.
            listItems.addAll(list.filterNotNull())
        }
    }

    override fun getItemCount(): Int = listItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as TrendingViewHolder
        val currentItem = listItems[position]
        // The rank is 1-based: adapter position 2 shows "3".
        viewHolder.rankText.text = "${viewHolder.adapterPosition + 1}"
        viewHolder.bookCover.loadBookCover(currentItem.coverUrl.orEmpty())
        viewHolder.bookTitle.text = currentItem.title.orEmpty()
        viewHolder.bookAuthor.text = currentItem.author.orEmpty()
        // A null rent shows 0; 4500 prints as "4,500" with the default locale's grouping.
        viewHolder.bookRent.text = String.format("%,d", (currentItem.rent ?: DEFAULT_VALUE))
        // A new listener is set each bind, replacing the one from the holder's previous row.
        viewHolder.bookCover.setOnClickListener(DataClickListener(currentItem, 1, this))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val listItemBinding =
            layoutInflater.inflate(R.layout.layout_trending_list, parent, false)
        return TrendingViewHolder(listItemBinding)
    }

    inner class TrendingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rankText = itemView.findViewById<TextView>(R.id.textRank)
        val bookCover = itemView.findViewById<ImageView>(R.id.bookCover)
        val bookTitle = itemView.findViewById<TextView>(R.id.bookTitle)
        val bookAuthor = itemView.findViewById<TextView>(R.id.bookAuthor)
        val bookRent = itemView.findViewById<TextView>(R.id.bookRent)
    }

    companion object {
        /**
         * Shown when an item has no rent value.
         */
        const val DEFAULT_VALUE = 0
    }
}
