/*
 * Binds one content item into a double-row layout: a title line, queue info, a 1-based index, a
 * file-type tag, a cover with a transition name, and a rent button tinted from stored session
 * colours. bind keeps the item in video so that rebindIfCurrent can later match incoming updates
 * by content id and redraw only the row that shows that item.
 */
package app.overview

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.content.PlaybackState
import app.content2.ContentModel
import app.media.ImageLoader
import app.rental.ui.bindQueueState
import app.session.SessionPrefs
import app.ui.binding.DoubleRowBinding
import app.overview.SaveClickListener
import com.telvatix.elibrary.android.R

/**
 * View holder for a single item of an overview list.
 */
class OverviewItemViewHolder(val binding : DoubleRowBinding,
    @JvmField val callbacks: OverviewCallbacks?) : RecyclerView.ViewHolder(binding.root) {

    var video : ContentModel? = null

    fun bind(item : ContentModel?) {
        this.video = item

        // Videos show the channel name and everything else shows the author; a null value shows
        // "-".
        val name = if (item?.contentType == "video")
            item.channelName?.let { it.trim() } ?: "-"
        else
            item?.author?.let { it.trim() } ?: "-"

        with (binding) {
            title.text = name
            subtitle.text = item?.title?.let { it.trim() } ?: "-"

            // A null concurrent value means no limit, so the count is blanked; otherwise the count
            // is waitingAmount, or 0 when that is null.
            if (item?.concurrent == null) {
                queueLabel.text = itemView.resources.getString(R.string.txt_no_limit_concurrent)
                queueCount.text = ""
            }
            else {
                queueLabel.text = itemView.resources.getString(R.string.txt_queue)
                queueCount.text = "" + (item?.waitingAmount ?: 0)
            }
            // The index is 1-based, e.g. position 2 shows "3".
            index.text = (bindingAdapterPosition + 1).toString()

            val tagIcon = tagIcon
            val fileType = item?.fileType
            if (fileType == "epub")
                tagIcon.setImageResource(R.drawable.ic_tag_epub)
            else if (fileType == "pdf")
                tagIcon.setImageResource(R.drawable.ic_tag_pdf)

            tagIcon.visibility = View.VISIBLE

            // The name is position-based, e.g. "details-4", so each visible cover gets a distinct
            // transition name.
            val transitionName = "details-$bindingAdapterPosition"
            val cover : ImageView? = binding.cover
            with (cover!!) {
                this.transitionName = transitionName
            }

            val id = item?.contentId
            item?.coverImage?.let {
                ImageLoader.loadImage(cover, it)

                cover.setOnClickListener (
                    SharedImageClickListener(this@OverviewItemViewHolder, binding, id, cover)
                )
            } ?: run {
                // With no cover URL the image and click listener are cleared, so a recycled row
                // keeps neither the previous item's cover nor its click target.
                cover.setImageDrawable(null)
                cover.setOnClickListener(null)
            }

            val rentButton = binding.rentButton
            // Colours are stored in prefs as strings. The tint and text colour apply only when
            // parseColorOrNull returns a colour; otherwise the layout's colours stay.
            val color: String? = SessionPrefs.getPref("pref_color_primary_variant")
            val n = app.media.StringUtils.parseColorOrNull(color)
            if (n != null) {
                val c = n.toInt()
                rentButton.background?.colorFilter = PorterDuffColorFilter(c, PorterDuff.Mode.SRC_ATOP)
            }
            val color2: String? = SessionPrefs.getPref("pref_color_on_primary")
            val n2 = app.media.StringUtils.parseColorOrNull(color2)
            if (n2 != null) {
                val c = n2.toInt()
                rentButton.setTextColor(c)
            }

            val rentalState = item?.rentalStatus
            val waitingCount = item?.waitingQueue

            // An unknown or null rental status falls back to RENT, and a missing waiting queue is
            // shown as "1".
            var it: PlaybackState? = rentalState?.let { PlaybackState.LOOKUP.find(it) }

            if (it == null)
                it = PlaybackState.RENT

            bindQueueState(rentButton,
                it!!, waitingCount?.toString() ?: "1")

            rentButton.setOnClickListener(SaveClickListener(item, this@OverviewItemViewHolder))
        }
    }

    /**
     * Null updates are ignored. Matching is by contentId only, so an update with a null id also
     * matches a row whose item or id is null.
     */
    fun rebindIfCurrent(video: ContentModel?) {
        video ?: return

        if (video.contentId == this.video?.contentId) {
            bind(video)
        }
    }
}
