/*
 * Shows set categories as grid cells, binding each cell from the adapter's own items list rather
 * than from a list submitted to the ListAdapter. onCreateViewHolder makes a CategoryViewHolder
 * carrying the shared listener, and onBindViewHolder fills the cover image and title, then wires
 * the cover and row clicks. The row click goes through CategoryClickListener with the item and
 * holder, and OnCategoryClickListener is the callback that SetTypeActivity implements.
 */
package com.telvatix.elibrary.android.features.sets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CategoryItemBinding
import api.response.ListAllSetsResponseModel
import setcontents.CategoryClickListener
import app.setcontents.SetItemDecoration
import app.media.loadBitmap
import app.video.subcategory.ViewActionClickListener

class SetCategoryAdapter(
    val items: MutableList<ListAllSetsResponseModel.SetItem?>,
    private val listener: OnCategoryClickListener
) : androidx.recyclerview.widget.ListAdapter<ListAllSetsResponseModel.SetItem, RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder(SetItemDecoration()).build()) {

    /**
     * The count comes from items, so the cells shown follow that list even if submitList is never
     * called.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? CategoryViewHolder)?.let { vh ->
            val item = items[position]
            item?.imagePath.orEmpty().let {
                vh.binding.imgCategoryCover.loadBitmap(it)
            }
            vh.binding.txtCategoryName.text = item?.title.orEmpty()
            vh.binding.imgCategoryCover.setOnClickListener(ViewActionClickListener(vh.binding.imgCategoryCover, 1))
            vh.itemView.setOnClickListener(CategoryClickListener(item, vh))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CategoryViewHolder(
            CategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            listener)
    }

    interface OnCategoryClickListener{
        fun onCategorySelected(category: String?)
    }
}
