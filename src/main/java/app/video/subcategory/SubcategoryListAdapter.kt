/*
 * Shows one section per subcategory, each with a name header, a see-more button and a nested list
 * of that subcategory's videos. The adapter keeps its own items list and reports its size from
 * that list, so rows change through submitList(list, forceUpdate) and not through ListAdapter's
 * differ. Binding picks the nested adapter from the size of the whole list: with more than one
 * subcategory each section shows a horizontal row, and with a single one its videos are listed
 * vertically. Taps on videos and on see-more go to the listener given to the constructor.
 */
package app.video.subcategory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import api.response.GetVideoSubcategoryResponseModel
import app.ui.binding.LayoutVideoSubcategoryItemBinding
import java.util.Arrays

class SubcategoryListAdapter(@JvmField val listener: VideoSubcategoryListener) :
    ListAdapter<GetVideoSubcategoryResponseModel.VideoSubcategory, RecyclerView.ViewHolder>(
        SubcategoryDiffCallback()
    ) {
    /**
     * Null entries are kept so that positions match the submitted list. Binding a null entry
     * returns early and leaves the holder's views as they were.
     */
    val items = mutableListOf<GetVideoSubcategoryResponseModel.VideoSubcategory?>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SecondaryItemHolder(
            LayoutVideoSubcategoryItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SecondaryItemHolder -> {
                val subcategory =
                    items[position] ?: return

                // The mode depends on the whole list and not on this entry. With two or more
                // subcategories, each one gets a header and a horizontal row. With exactly one,
                // the name and see-more are hidden and its videos are shown vertically.
                val isMultiContentAvailable = items.size > 1
                holder.binding.apply {
                    val sub = subcategory
                    // A null name leaves the header views as a recycled holder last had them.
                    if (sub.subcategoryName != null) {
                        if (isMultiContentAvailable) {
                            txtSubCategoryName.text =
                                sub.subcategoryName.trim().toString()
                            txtSubCategoryNameFull.text =
                                sub.subcategoryName.trim()
                                    .toString()
                            txtSubCategoryName.visibility = View.VISIBLE
                            btnSeeMore.visibility =
                                View.VISIBLE
                        } else {
                            txtSubCategoryName.visibility = View.GONE
                            btnSeeMore.visibility = View.GONE
                        }
                    }

                    holder.binding.apply {
                        sub.videos?.let { videos ->
                            if (isMultiContentAvailable) {
                                // This runs after the name block and overrides its visibility
                                // choices. For example, a section holding one video hides see-more
                                // and the short name and shows txtSubCategoryNameFull instead.
                                if (videos.size > 1) {
                                    btnSeeMore.visibility = View.VISIBLE
                                    txtSubCategoryName.visibility = View.VISIBLE
                                    txtSubCategoryNameFull.visibility = View.GONE
                                } else {
                                    btnSeeMore.visibility = View.GONE
                                    txtSubCategoryName.visibility = View.GONE
                                    txtSubCategoryNameFull.visibility = View.VISIBLE
                                }
                                val adapter = VideoSubcategoryRowAdapter(
                                    videos,
                                    listener
                                )
                                // A new layout manager and a new nested adapter are built on each
                                // bind, replacing the ones from any earlier bind of this recycled
                                // holder.
                                val layoutManager = LinearLayoutManager(holder.itemView.context)
                                layoutManager.orientation = RecyclerView.HORIZONTAL
                                recyclerSubCategory.layoutManager = layoutManager
                                recyclerSubCategory.adapter = adapter
                            } else {
                                // LinearLayoutManager is vertical by default, so the
                                // single-subcategory case lists its videos from top to bottom.
                                recyclerSubCategory.layoutManager = LinearLayoutManager(
                                    holder.itemView.context
                                )
                                val adapter = VideoSubcategoryGridAdapter(
                                    videos,
                                    listener
                                )
                                recyclerSubCategory.adapter = adapter
                            }
                        }
                    }

                    // The listener is set on every bind, even when see-more is hidden, and reports
                    // the bound subcategory rather than a position.
                    holder.binding.btnSeeMore.setOnClickListener {
                        listener.onSubcategoryClick(sub)
                    }
                }
            }
        }
    }


    /**
     * Passing true for forceUpdate skips the id comparison and always replaces the contents.
     */
    fun submitList(list: List<GetVideoSubcategoryResponseModel.VideoSubcategory?>, forceUpdate: Boolean) {
        if (!forceUpdate) {
            // Skip the update when both lists hold the same ids in the same order
            val newIds = list.mapNotNull { it?.subcategoryId }
            val oldIds = items.mapNotNull { it?.subcategoryId }
            // Null entries and null ids are dropped before the comparison. So a list with ids [a,
            // null, b] matches one with [a, b], and the call returns without changing items. The
            // arrays are only built when the two counts are equal.
            if (newIds.size == oldIds.size &&
                Arrays.equals(newIds.toTypedArray(), oldIds.toTypedArray())
            ) {
                return
            }
        }
        // The old count has to be read before clear, because the removal notice needs it.
        val oldSize = items.size
        items.clear()
        items.addAll(list)
        // Reports the old rows removed, then calls notifyItemInserted once for each index of the
        // new contents, null entries included.
        notifyItemRangeRemoved(0, oldSize)
        items.forEachIndexed { index, _ ->
            notifyItemInserted(index)
        }
    }
}
