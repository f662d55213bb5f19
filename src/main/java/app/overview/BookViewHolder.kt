/*
 * Holds a ButtonRecyclerBinding and optional overview callbacks for one recycler row.
 */
package app.overview

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ButtonRecyclerBinding

class BookViewHolder(
    val binding: ButtonRecyclerBinding,
    val listener: OverviewCallbacks?
) : RecyclerView.ViewHolder(binding.root)
