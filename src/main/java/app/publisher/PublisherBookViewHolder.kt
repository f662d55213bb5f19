/*
 * Holds one inflated book item binding; the adapter never overrides the view type, so every row
 * uses type 0.
 */
package app.publisher

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BookItemBinding

class PublisherBookViewHolder(val binding: BookItemBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
