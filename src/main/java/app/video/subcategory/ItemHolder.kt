/*
 * Wraps an ItemBinding as a list row, using its root as the row view.
 */
package app.video.subcategory

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemBinding

class ItemHolder(val binding: ItemBinding): RecyclerView.ViewHolder(binding.root)
