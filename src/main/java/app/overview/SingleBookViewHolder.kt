package app.overview

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BookmarkItemBinding

/**
 * Holds a single-style book row's binding, with its root cast to LinearLayout for the holder.
 */
class SingleBookViewHolder(val binding: BookmarkItemBinding) :
    RecyclerView.ViewHolder(binding.root as LinearLayout)
