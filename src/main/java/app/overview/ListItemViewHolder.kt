/*
 * Holds a ButtonRecyclerTextBinding and optional overview callbacks for one recycler row.
 */
package app.overview

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ButtonRecyclerTextBinding

class ListItemViewHolder(
    val binding: ButtonRecyclerTextBinding,
    val listener: OverviewCallbacks?
) : RecyclerView.ViewHolder(binding.root)
