/*
 * Shows the contents of one overview-home section as podcast tiles with a single view type.
 * onCreateViewHolder inflates the podcast layout and wraps the cover, channel and title views in
 * an ImageTitleBinding inside a PodcastViewHolder. onBindViewHolder reads the item at the position
 * from provider.contents, loads its thumbnail, sets the texts and puts a click listener on the
 * cover that calls back into the listener. The section's type decides which listener method that
 * click uses.
 */
package app.overview

import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView
import api.response.ListClientOverviewsResponse
import app.catalog.ItemClickListener
import app.media.ImageLoader
import app.ui.binding.ImageTitleBinding
import com.telvatix.elibrary.android.R

class PodcastAdapter(
    private val provider: ListClientOverviewsResponse.OverviewHome,
    private val listener: OverviewCallbacks?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_overview_podcast_item, parent, false)
        // missingId is moved ahead of each lookup, so the exception names the first view that is
        // absent. For example, if imgCover is found and txtChannel is not, it names txtChannel.
        var missingId = R.id.imgCover
        val imgCover = ViewBindings.findChildViewById<View>(view, R.id.imgCover) as ImageView?
        if (imgCover != null) {
            missingId = R.id.txtChannel
            val txtChannel = ViewBindings.findChildViewById<View>(view, R.id.txtChannel) as TextView?
            if (txtChannel != null) {
                missingId = R.id.txtPodcastTitle
                val txtPodcastTitle = ViewBindings.findChildViewById<View>(view, R.id.txtPodcastTitle) as TextView?
                if (txtPodcastTitle != null) {
                    // The root is cast to LinearLayout. The binding's icon, title and subtitle
                    // below are the cover, channel and podcast-title views, in that order.
                    val linearLayout = ImageTitleBinding(view as LinearLayout, imgCover, txtChannel, txtPodcastTitle)
                    return PodcastViewHolder(linearLayout)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * A null contents list counts as zero items, so no row is bound and the non-null assertion in
     * onBindViewHolder is not reached.
     */
    override fun getItemCount() = provider.contents?.size ?: 0
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (holder) {
            is PodcastViewHolder -> {
                val item = provider.contents!![position]
                holder.binding.apply {
                    // The name is built from the absolute adapter position, so the tile at
                    // position 3 gets "podcast-details-3".
                    icon.transitionName =
                        "podcast-details-${holder.absoluteAdapterPosition}"
                    // ItemClickListener supplies the content id. For an "AllContent" section the
                    // action calls loadImageWithFallback with the item's content type; for any
                    // other section type, null included, it calls loadImage with the item's
                    // categoryId.
                    val action: (String) -> Unit = { contentId ->
                        if(provider.type == "AllContent"){
                            listener?.loadImageWithFallback(icon, contentId, item?.contentType)
                        }else{
                            listener?.loadImage(icon, contentId, item?.categoryId)
                        }

                    }
                    // With no cover URL, no image is loaded and the cover's image and listener
                    // are cleared.
                    item?.coverImage?.let {
                        ImageLoader.loadThumbnail(
                            imageView = icon,
                            imageUrl = it,
                            callback = null
                        )
                        // The cover is clickable only when a cover URL exists, because the
                        // listener is set inside this branch.
                        icon.setOnClickListener(
                            ItemClickListener(
                            item,
                            action
                        ))
                    } ?: run {
                        icon.setImageDrawable(null)
                        icon.setOnClickListener(null)
                    }
                    // The channel name and title are trimmed, and null becomes an empty string, so
                    // a recycled tile never keeps an earlier item's text.
                    title.text = item?.channelName?.trim().orEmpty()
                    subtitle.text = item?.title?.trim().orEmpty()
                }
            }
        }
    }
}
