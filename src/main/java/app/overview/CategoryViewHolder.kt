/*
 * Holds a category card's image-and-text binding and optional callbacks; CategoryAdapter uses it
 * for its row type.
 */
package app.overview

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextCardBinding

class CategoryViewHolder(
    val binding: ImageTextCardBinding,
    val listener: OverviewCallbacks?
) : RecyclerView.ViewHolder(binding.root)
