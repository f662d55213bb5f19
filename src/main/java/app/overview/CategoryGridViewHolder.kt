package app.overview

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ButtonRecyclerBinding2

/**
 * Holds a ButtonRecyclerBinding2 and optional overview callbacks, and declares a constant view
 * type of 0.
 */
class CategoryGridViewHolder(
    val binding: ButtonRecyclerBinding2,
    val listener: OverviewCallbacks?
) : RecyclerView.ViewHolder(binding.root){
    companion object {
        const val viewType = 0
    }
}
