/*
 * RecyclerView adapter for the subcategory screen, where each row is one subcategory with a nested
 * book list. Rows live in the public itemList, which handlers fill and edit directly, and the item
 * count follows that list, so callers must call the notify methods themselves. With more than one
 * row, each row gets a header and a horizontal strip. A single row has no header and shows a grid
 * of holder.spanCount columns. The see-more button reports the row's subcategory to
 * listener.onBookClick.
 */
package app.subcategory

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import api.response.GetCategoryResponse.CategoryData.SubCategory
import app.content2.ContentModel
import app.bookshelf.BookListAdapter
import app.ui.binding.SubCategoryItemBinding
import wf.HorizontalBookListAdapter

internal class SubcategoryAdapter(val listener: BookImageLoader) :
    ListAdapter<SubCategory, RecyclerView.ViewHolder>(AsyncDifferConfig.Builder(ItemDiffCallback()).build()) {

    val itemList = ArrayList<SubCategory?>()

    override fun getItemCount() = itemList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        val binding = SubCategoryItemBinding.inflate(layoutInflater, parent)
        return SubcategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // itemList is edited outside the adapter, so a bind position may exceed its size. In that
        // case only a log line is written and the holder keeps its previous content.
        if (position >= itemList.size) {
            Log.e(
                "RecyclerView",
                "Invalid position $position for itemList size ${itemList.size}"
            )
            return
        }

        if (holder is SubcategoryViewHolder) {
            val item = itemList[position]
            // Null rows are left with whatever the recycled holder showed before.
            item ?: return
            // Headers are shown only when there is more than one subcategory
            val hasHeader = itemList.size > 1
            val subName = item.subcategoryName
            with(holder.binding) {
                // With a null name the header views are not touched here, though the ebooks block
                // below may still set them.
                if (subName != null) {
                    val nameView = name
                    val seeMoreView = seeMore
                    if (hasHeader) {
                        nameView.text = subName.trim()
                        fullName.text = subName.trim()
                        nameView.visibility = View.VISIBLE
                        seeMoreView.visibility = View.VISIBLE
                    } else {
                        seeMoreView.visibility = View.GONE
                        nameView.visibility = View.GONE
                    }
                }

                item.ebooks?.let { ebooks ->
                    val recycler = recycler
                    val lsn = listener
                    val spanCount = holder.spanCount
                    val context = holder.itemView.context

                    if (hasHeader) {
                        // This overrides the header visibility set above. For example, with
                        // spanCount 3, five books show the short name and see-more, while three
                        // books hide them and show fullName instead.
                        val isLong = ebooks.size > spanCount
                        val nameView = name
                        val seeMoreView = seeMore
                        if (isLong) {
                            seeMoreView.visibility = View.VISIBLE
                            nameView.visibility = View.VISIBLE
                            fullName.visibility = View.GONE
                        } else {
                            seeMoreView.visibility = View.GONE
                            nameView.visibility = View.GONE
                            fullName.visibility = View.VISIBLE
                        }

                        // A new layout manager and adapter are created on every bind. The row
                        // index is passed on, and map hands the strip a new list rather than the
                        // row's own ebooks list.
                        with(recycler) {
                            val layoutManager = LinearLayoutManager(context)
                            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
                            setLayoutManager(layoutManager)
                            adapter = HorizontalBookListAdapter(
                                position,
                                ebooks.map { it } as ArrayList<ContentModel?>,
                                listener = lsn
                            )
                        }
                    } else {
                        // The grid gets a fresh copy of ebooks from toMutableList, also rebuilt on
                        // every bind.
                        recycler.layoutManager = GridLayoutManager(context, spanCount)
                        recycler.adapter = BookListAdapter(
                            position, ebooks.map { it }.toMutableList() as ArrayList<ContentModel?>,
                            listener = lsn
                        )
                    }
                }

                // The listener is set again on every bind, so a recycled holder always reports its
                // current row.
                seeMore.setOnClickListener { listener.onBookClick(item) }
            }
        }
    }
}
