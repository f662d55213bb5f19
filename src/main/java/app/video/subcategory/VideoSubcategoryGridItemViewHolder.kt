/*
 * Fills one grid cell from a video model that may be null. When a cover image exists, the picture
 * is loaded and a tap on the cover runs GridItemClickAction. Without one, the picture and the
 * click listener are cleared, so a recycled holder keeps neither from its previous video. Text
 * fields fall back to "00:00" or to empty strings when a value is missing.
 */
package app.video.subcategory

import androidx.recyclerview.widget.RecyclerView
import app.content2.ContentModel
import app.media.ImageLoader
import app.media.StringUtils
import app.ui.binding.VideoSubcategoryGridItemBinding
import com.google.android.gms.internal.measurement.j6_2

class VideoSubcategoryGridItemViewHolder(val binding: VideoSubcategoryGridItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(item: ContentModel?, onClick: (() -> Unit)?) {
        item?.coverImage?.let { coverImage ->
            ImageLoader.loadImageWithCallback(binding.imgCover, coverImage)

            binding.imgCover.setOnClickListener {
                GridItemClickAction(onClick, holder = this).invoke()
            }
        } ?: run {
            binding.imgCover.setImageDrawable(null)
            binding.imgCover.setOnClickListener(null)
        }

        binding.apply {
            txtTime.text = item?.duration?.let { StringUtils.formatDuration(it) } ?: "00:00"

            txtChannel.text = item?.channelName?.let { it.trim().toString() } ?: ""
            txtVideoTitle.text = item?.title?.let { it.trim().toString() } ?: ""
            txtUploadDate.text = item?.uploadDate?.let { j6_2.e(it) } ?: ""
            txtViews.text = item?.view?.let { j6_2.f(it) } ?: ""
        }
    }
}
