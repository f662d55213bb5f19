/*
 * Binds a ranked list of library contents into rows of layout_waiting_popularity_list. Each row
 * shows a rank, cover, title, writer and waiting count. A cover tap goes to a BindingClickListener
 * built from the item and this adapter.
 */
package app.ranking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.events.ListCallbacks
import app.library.category.BindingClickListener
import app.library.model.ClientPageData
import app.media.loadBookCover
import com.telvatix.elibrary.android.R

/**
 * The library's contents with the members waiting for each, ranked in the order given.
 */
class PopularityAdapter(
    popularityList: List<ClientPageData.ContentItem>?,
    @JvmField val listener: ListCallbacks?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null list gives no rows, and null entries are dropped before ranking. So [A, null, B]
     * ranks A as 1 and B as 2.
     */
    private val listItems = popularityList.orEmpty().filterNotNull()

    override fun getItemCount(): Int = listItems.size

    /**
     * There is a single row type, which is why onBindViewHolder can cast every holder to
     * PopularityViewHolder.
     */
    override fun getItemViewType(position: Int): Int = PopularityViewHolder.VIEW_TYPE_ITEM

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PopularityViewHolder
        val item = listItems[position]
        viewHolder.bookCover.loadBookCover(item.coverImage.orEmpty())
        // The rank is one-based and follows the order of the given list.
        viewHolder.rankText.text = "${position + 1}"
        viewHolder.bookTitle.text = item.title.orEmpty()
        viewHolder.bookAuthor.text = item.writerName.orEmpty()
        // The count is grouped with the default locale's separator, so 12345 shows as 12,345 in
        // English. A missing count shows 0.
        viewHolder.booking.text = String.format("%,d", item.waitingAmount ?: 0)
        // A new listener is set on every bind, so a recycled row reports the item it now shows,
        // not an earlier one.
        viewHolder.bookCover.setOnClickListener(BindingClickListener(item, this, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_waiting_popularity_list, parent, false)
        return PopularityViewHolder(view)
    }

    /**
     * Finds its views once, at creation, so each bind only sets values.
     */
    class PopularityViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rankText: TextView = view.findViewById(R.id.textRank)
        val bookCover: ImageView = view.findViewById(R.id.bookCover)
        val bookTitle: TextView = view.findViewById(R.id.bookTitle)
        val bookAuthor: TextView = view.findViewById(R.id.bookAuthor)
        val booking: TextView = view.findViewById(R.id.booking)

        companion object {
            const val VIEW_TYPE_ITEM = 0
        }
    }
}
