/*
 * Wraps a LayoutVideoSubcategoryItemBinding as a list row whose view is the binding's root.
 */
package app.video.subcategory

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LayoutVideoSubcategoryItemBinding

class SecondaryItemHolder(val binding: LayoutVideoSubcategoryItemBinding): RecyclerView.ViewHolder(binding.root)
