/*
 * Adapter for the videos of one overview home entry. Each entry in its contents list becomes a
 * video card showing a Glide-loaded cover, duration, channel, title, upload age and view count.
 * getItemCount treats a null contents list as empty.
 */
package app.overview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import api.response.ListClientOverviewsResponse
import app.bridge.TextUtil
import app.media.StringUtils
import app.session.SessionPrefs
import app.browse.ButtonClickListener
import app.ui.binding.DialogBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.gms.internal.measurement.j6_2
import com.telvatix.elibrary.android.R
import java.util.Locale
import com.bumptech.glide.request.RequestOptions

class OverviewVideoAdapter(val item : ListClientOverviewsResponse.OverviewHome,
                           val callback: OverviewCallbacks) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return OverviewVideoViewHolder(DialogBinding.inflate(LayoutInflater.from(parent.context), parent, false), callback)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is OverviewVideoViewHolder)
            return

        // When this runs, contents is non-null, because getItemCount returns 0 for a null list. An
        // entry may itself be null, and then the card shows only the defaults.
        val video = item.contents!![position]
        with (holder.binding) {
            // A missing cover clears any Glide load still pending for this recycled view, so an
            // earlier item's image cannot arrive later. It then shows the placeholder and drops
            // the click.
            if (video?.coverImage == null) {
                Glide.with(imgCover).clear(imgCover)
                imgCover.setImageResource(R.drawable.ic_cover_placeholder)
                imgCover.setOnClickListener(null)
            }
            video?.coverImage?.let {
                with (imgCover) {
                    // The cover starts with a black background. Because Glide loads
                    // asynchronously, the background turns transparent as soon as the request
                    // starts, and it stays black only if the call throws.
                    setBackgroundColor(holder.blackColor)
                    try {
                        Glide.with(this)
                            .load(it)
                            .apply(
                                RequestOptions()
                                .placeholder(R.drawable.ic_cover_placeholder)
                                .error(R.drawable.ic_cover_placeholder))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(this)
                        setBackgroundColor(holder.transparentColor)
                    }

                    catch (e : Throwable) {
                        e.printStackTrace()
                    }

                    transitionName = "video-details-" + holder.bindingAdapterPosition

                    imgCover.setOnClickListener(
                        ButtonClickListener(holder.binding, holder, video)
                    )
                }
            }
            // A missing duration shows "00:00", and a missing channel or title shows empty text.
            txtTime.text = video?.duration?.let {
                StringUtils.formatDuration(it)
            } ?: "00:00"
            txtChannel.text = video?.channelName?.let {
                it.trim()
            } ?: ""
            txtVideoTitle.text = video?.title?.let {
                it.trim()
            } ?: ""

            txtUploadDate.text = if (video?.uploadDate == null)
                ""
            else {
                // In Thai the label_ago text replaces itself unchanged; other locales replace it
                // with the TextUtil.concatStrings result of a space and that text.
                var suffix = if (Locale.getDefault().language == "th")
                    SessionPrefs.getAppContext().getString(R.string.label_ago)
                else
                    TextUtil.concatStrings(" ", SessionPrefs.getAppContext().getString(R.string.label_ago))

                (j6_2.e(video.uploadDate!!)?.replace(
                    SessionPrefs.getAppContext().getString(R.string.label_ago),
                    suffix)) ?: ""
            }

            txtViews.text = video?.view?.let { j6_2.f(it) } ?: ""
        }
    }

    override fun getItemCount(): Int {
        return item.contents?.size ?: 0
    }
}
