/*
 * RecyclerView holder that keeps a sub-category row binding, rooted at its view.
 */
package app.library.details

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SubCategoryRowItemBinding

class ItemViewHolder(val binding: SubCategoryRowItemBinding) : RecyclerView.ViewHolder(binding.root)
