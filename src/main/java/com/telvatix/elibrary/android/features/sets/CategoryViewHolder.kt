/*
 * Holds one inflated category cell binding together with the category click listener that
 * SetCategoryAdapter hands to every holder it creates.
 */
package com.telvatix.elibrary.android.features.sets

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CategoryItemBinding

class CategoryViewHolder(
    val binding: CategoryItemBinding,
    val listener: SetCategoryAdapter.OnCategoryClickListener
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val ITEM_VIEW_TYPE = 0
    }
}
