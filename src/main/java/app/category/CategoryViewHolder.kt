/*
 * Holds a category item binding, whose root is the row view, together with the listener passed in.
 */
package app.category

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CategoryItemBinding

class CategoryViewHolder(
    val binding: CategoryItemBinding,
    val listener: CategoryItemListener
) : RecyclerView.ViewHolder(binding.root)
