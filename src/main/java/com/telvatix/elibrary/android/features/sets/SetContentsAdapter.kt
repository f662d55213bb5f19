/*
 * Binds the books of a set into grid cells from the adapter's own items list, which also sets the
 * item count. Each bind gives the cover a transition name, fills the title, author and file-type
 * tag, loads or clears the cover, and sets a row click listener. That listener holds a lambda that
 * reports the cover view and contentId to OnSetCoverClickListener, which SetContentsActivity
 * implements.
 */
package com.telvatix.elibrary.android.features.sets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.RecyclerView
import app.browse.MultiActionClickListener
import com.telvatix.elibrary.android.R
import app.library.model.LibrarySection
import databinding.LayoutSetItemBinding
import app.setcontents.BindingViewHolder
import app.setcontents.ItemSpacingDecoration
import app.media.loadImageWithCallback

class SetContentsAdapter(
    val items: MutableList<LibrarySection.BookModel?>,
    private val coverClickListener: OnSetCoverClickListener?
) : androidx.recyclerview.widget.ListAdapter<LibrarySection.BookModel, RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder(ItemSpacingDecoration()).build()
) {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? BindingViewHolder)?.let { vh ->
            items[position]?.let { item ->
                vh.binding.imgCover.apply {
                    // Named from the holder's position: the cell at position 3 gets details-3, so
                    // each visible cover carries its own name for the shared view.
                    this.transitionName = "details-${vh.bindingAdapterPosition}"
                }
                val sharedView: () -> Unit = { coverClickListener?.onSetCoverClick(vh.binding.imgCover, item.contentId) }
                vh.binding.txtBookTitle.text = item.title?.trim() ?: "-"
                vh.binding.txtBookAuthor.text = item.authorName?.trim() ?: "-"
                // Types other than epub or pdf keep whatever tag image the recycled holder already
                // had, yet the tag is still made visible below.
                when (item.fileType) {
                    "epub" -> vh.binding.imgTag.setImageResource(R.drawable.ic_tag_epub)
                    "pdf" -> vh.binding.imgTag.setImageResource(R.drawable.ic_tag_pdf)
                }
                vh.binding.imgTag.visibility = View.VISIBLE
                // With no cover image, nothing is loaded and the cover view is cleared.
                val cover = item.coverImage
                if (cover != null) {
                    vh.binding.imgCover.loadImageWithCallback(cover, 0, false, null)
                } else {
                    vh.binding.imgCover.setImageDrawable(null)
                }
                vh.itemView.setOnClickListener(MultiActionClickListener(1, vh.binding, vh, sharedView))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BindingViewHolder(
            LayoutSetItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    interface OnSetCoverClickListener{
        fun onSetCoverClick(sharedView: ImageView, uid: String?)
    }
}
