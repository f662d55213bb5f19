/*
 * Holds the row binding the subcategory adapter fills; its view type is zero, like RecyclerView's
 * default.
 */
package app.podcast

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PodcastSubcategoryRowItemBinding

class PodcastSubcategoryHolder(val binding: PodcastSubcategoryRowItemBinding) : RecyclerView.ViewHolder(binding.root){
    companion object {
        const val VIEW_TYPE = 0
    }
}
