package app.library.category

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CoverTextRowBinding

/**
 * One category cover with its name; carries the listener for the row's click.
 */
class CategoryViewHolder(val binding: CoverTextRowBinding, val listener: CategoryClickListener) :
    RecyclerView.ViewHolder(binding.container)
