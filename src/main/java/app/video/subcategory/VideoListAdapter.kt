/*
 * Grid adapter for subcategory videos that keeps its own items list instead of the ListAdapter's
 * differ list: getItemCount and binding read items, and updateItems replaces it. Each bound cell
 * gets a position-based transition name on its cover image and forwards clicks, with the whole
 * list, to the listener.
 */
package app.video.subcategory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.VideoSubcategoryGridItemBinding
import app.content2.ContentModel
import app.media.RecyclerNotifier

class VideoListAdapter(val listener: VideoSubcategoryListener?)
    : ListAdapter<ContentModel, RecyclerView.ViewHolder>(AsyncDifferConfig.Builder(VideoDiffCallback()).build()) {

    /**
     * May hold null entries; onBindViewHolder passes them to bind unchanged.
     */
    val items = arrayListOf<ContentModel?>()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoSubcategoryGridItemViewHolder) {
            val item = this.items[position]
            // Distinct per position, so a shared-element transition can match the clicked cover.
            holder.binding.imgCover.transitionName = "details-${holder.bindingAdapterPosition}"

            // On click, a null channel name or title is sent as an empty string, while contentId
            // is forced non-null.
            holder.bind(item) {
                listener?.onVideoClick(
                    videoList = this.items,
                    contentId = item?.contentId!!,
                    channelName = item.channelName ?: "",
                    title = item.title ?: "",
                    imageView = holder.binding.imgCover
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VideoSubcategoryGridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VideoSubcategoryGridItemViewHolder(binding)
    }

    fun updateItems(items: List<ContentModel?>) {
        // oldIds holds the incoming list's ids and newIds the current ones; null items and null
        // ids are left out of the comparison.
        val oldIds = items.mapNotNull { it?.contentId }
        val newIds = this.items.mapNotNull { it?.contentId }

        // nothing to do when the content ids are unchanged
        if (oldIds.size == newIds.size && oldIds.toTypedArray().contentEquals(newIds.toTypedArray())) return

        // Captured before clearing so RecyclerNotifier receives both counts, e.g. 4 before and 6
        // after.
        val oldSize = this.items.size
        this.items.clear()
        this.items.addAll(items)
        RecyclerNotifier.notifySizeChanged(this, oldSize, this.items.size)
    }
}
