/*
 * Binds a fixed list of videos into horizontal row item holders for one subcategory section. Like
 * the grid adapter, it is typed as a ListAdapter of subcategories yet sizes and binds from its
 * constructor list. Each bind first resets the cover. It then sets up image loading and click
 * handling only when a cover image exists, and fills the text fields with "00:00" or empty strings
 * for missing values.
 */
package app.video.subcategory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import api.response.GetVideoSubcategoryResponseModel
import app.content2.ContentModel
import app.media.ImageLoader
import app.media.StringUtils
import app.ui.binding.LayoutVideoSubcategoryRowItemBinding
import com.google.android.gms.internal.measurement.j6_2

class VideoSubcategoryRowAdapter(
    private val items: List<ContentModel?>,
    private val listener: VideoSubcategoryListener?,
) :
    ListAdapter<GetVideoSubcategoryResponseModel.VideoSubcategory, RecyclerView.ViewHolder>(
        SubcategoryDiffCallback(),
    ) {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            LayoutVideoSubcategoryRowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VideoSubcategoryRowItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VideoSubcategoryRowItemViewHolder -> {
                val viewBinding = holder.binding
                val item = items[position]

                val cover = viewBinding.imgCover
                // The name is taken from the adapter position, so the cover at position 2 is named
                // "details-2". That cover view is then passed to onVideoClick.
                cover.setTransitionName("details-" + holder.bindingAdapterPosition)

                // The lambda captures this bind's item and cover, so a tap reports the video that
                // was bound when the listener was set.
                val onItemClick: () -> Unit = {
                    listener?.onVideoClick(
                        items,
                        item!!.contentId!!,
                        item.channelName ?: "",
                        item.title ?: "",
                        cover
                    )
                }

                // Without a cover image, the cover is cleared and has no click listener for this
                // bind.
                cover.setImageDrawable(null)
                cover.setOnClickListener(null)
                item?.coverImage?.let { coverImage ->
                    ImageLoader.loadImageWithCallback(cover, coverImage)
                    viewBinding.imgCover.setOnClickListener {
                        // RowItemClickAction runs onItemClick first and then schedules the
                        // duration text to become visible again.
                        RowItemClickAction(onItemClick, holder = holder).invoke()
                    }
                }

                viewBinding.apply {
                    // A duration is formatted by StringUtils.formatDuration. A missing duration
                    // shows "00:00" rather than leaving the text from an earlier bind.
                    txtTime.text = item?.duration?.let { StringUtils.formatDuration(it) } ?: "00:00"
                    txtChannel.text = item?.channelName?.let { it.trim().toString() } ?: ""
                    txtVideoTitle.text = item?.title?.let { it.trim().toString() } ?: ""
                    txtUploadDate.text = item?.uploadDate?.let { j6_2.e(it) } ?: ""
                    txtViews.text = item?.view?.let { j6_2.f(it) } ?: ""
                }
            }
        }
    }
}
