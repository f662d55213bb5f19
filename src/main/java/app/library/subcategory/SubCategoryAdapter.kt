/*
 * A RecyclerView adapter whose rows are sections, each with its own nested books adapter, while
 * taps on a cover or on see-more go out through the listener. Every row's layout depends on the
 * size of the whole list. Adding or removing sections therefore changes how every row is drawn,
 * not just the row that changed.
 */
package app.library.subcategory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.response.ClientCategoryResponse.ClientSubCategory
import app.publisher.CoverClickListener
import app.publisher.PublisherBooksAdapter
import app.subcategory.SubcategoryViewHolder
import app.ui.binding.SubCategoryItemBinding

/**
 * The sections of a client category. With several sections each shows its name, a see-more
 * button and a horizontal strip of books; a single section shows its books as a grid.
 */
class SubCategoryAdapter(private val listener: BookSectionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<ClientSubCategory?>()

    /** Replaces the sections and redraws the list. */
    fun replaceItems(sections: List<ClientSubCategory?>) {
        items.clear()
        items.addAll(sections)
        // A full redraw is needed because each row's layout depends on how many sections there
        // are.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SubcategoryViewHolder(SubCategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is SubcategoryViewHolder) return
        // A null section returns early, leaving the recycled row showing whatever it was last
        // bound to.
        val section = items[position] ?: return
        val several = items.size > 1
        with(holder.binding) {
            name.text = section.subCatName?.trim() ?: ""
            fullName.text = section.subCatName?.trim() ?: ""
            name.visibility = if (several) View.VISIBLE else View.GONE
            seeMore.visibility = if (several) View.VISIBLE else View.GONE
            seeMore.setOnClickListener { listener.onSectionSelected(section) }
            // The layout manager and the adapter are replaced on each bind, so a recycled row
            // never keeps another section's books or layout.
            recycler.layoutManager = if (several) {
                LinearLayoutManager(root.context, LinearLayoutManager.HORIZONTAL, false)
            } else {
                // A single section is drawn as a grid with the holder's spanCount columns.
                GridLayoutManager(root.context, holder.spanCount)
            }
            // The contents are copied here, so later changes to the section's list reach the row
            // only when it is bound again, as BooksResultHandler does through notifyItemChanged.
            recycler.adapter = PublisherBooksAdapter(ArrayList(section.contents.orEmpty()), object : CoverClickListener {
                override fun onCoverClick(sharedView: ImageView, contentId: String?) {
                    // The position is the one captured at bind time; covers without a content id
                    // are ignored.
                    contentId?.let { listener.openBookDetails(position, sharedView, it) }
                }
            })
        }
    }
}
