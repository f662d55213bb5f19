/*
 * RecyclerView adapter that shows related videos as rows with a cover, duration, channel, title,
 * upload date and view count. The row count and the bound data come from the items list passed to
 * the constructor, not from a list submitted to ListAdapter. onCreateViewHolder builds a
 * RelatedVideoItemBinding by hand from the inflated layout. onBindViewHolder fills that binding
 * and gives the cover a click listener that can open the listener's cover sheet.
 */
package app.library.details

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import api.response.GetCategoryResponse
import app.catalog.RecyclerInflater
import app.content2.ContentModel
import app.media.StringUtils
import app.media.loadWithCallback
import app.session.SessionPrefs
import app.subcategory.ItemDiffCallback
import app.ui.binding.RelatedVideoItemBinding
import com.google.android.gms.internal.measurement.j6_2
import com.telvatix.elibrary.android.R
import java.util.Locale

class RelatedVideosAdapter(
    private val items: ArrayList<ContentModel?>,
    private val listener: CoverSheetListener?
) : ListAdapter<GetCategoryResponse.CategoryData.SubCategory, RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder<GetCategoryResponse.CategoryData.SubCategory>(
        ItemDiffCallback()
    ).build()
) {


    /**
     * Null entries are counted, so they still get a row, bound with the fallback texts below.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unchanged.
        if (holder is RelatedVideoViewHolder) {
            val item = items[position]
            // Built on each bind so it captures this row's item and holder. The sheet receives the
            // non-null items and the row's id, channel and title, each "-" when missing, plus the
            // cover view. Before that, the cover's transitionName is set to "details-" followed by
            // the holder's itemId.
            val showSheet: () -> Unit = {
                val imgCover = holder.binding.imgCover
                imgCover.transitionName = "details-${holder.itemId}"
                // The sheet receives its own copy of the list
                listener?.showCoverSheet(
                    ArrayList<Any>(items.filterNotNull()),
                    item?.contentId ?: "-",
                    item?.channelName ?: "-",
                    item?.title ?: "-",
                    imgCover
                )
            }

            holder.binding.run {
                // The background, image load and click listener are set only when coverImage is
                // non-null; otherwise the image and listener are cleared.
                item?.coverImage?.let {
                    val cropper = imgCover
                    // The black background is set before the load starts, and
                    // SetBackgroundColorAction is passed to loadWithCallback as its onReady
                    // action.
                    cropper.setBackgroundColor(holder.blackColor)
                    cropper.loadWithCallback(it,onReady = SetBackgroundColorAction(cropper, holder))
                    cropper.setOnClickListener(PlayerClickListener(
                        this@run,
                        showSheet,
                        holder
                    ))
                } ?: run {
                    // Rows are recycled, so clearing keeps an earlier item's image and click
                    // action off a row that has no cover.
                    imgCover.setImageDrawable(null)
                    imgCover.setOnClickListener(null)
                }
                // A missing item or duration shows "00:00"; channel and title fall back to empty
                // text.
                txtTime.text = item?.duration?.let { StringUtils.formatDuration(it) } ?: "00:00"
                txtChannel.text = item?.channelName?.trim() ?: ""
                txtVideoTitle.text = item?.title?.trim() ?: ""
                // Thai joins "ago" to the time with no space; other languages put one before it,
                // as the overview's video rows do.
                val ago = SessionPrefs.getAppContext().getString(R.string.label_ago)
                val suffix = if (Locale.getDefault().language == "th") ago else " $ago"
                // Every occurrence of the label in j6_2.e's text is replaced by suffix; a null
                // date or a null result leaves the field empty.
                txtUploadDate.text = item?.uploadDate?.let { j6_2.e(it)?.replace(ago, suffix) } ?: ""
                // A null view count leaves the field empty.
                txtViews.text = item?.view?.let { j6_2.f(it) } ?: ""
            }

        }
    }

    /**
     * Looks up the six child views, then throws NullPointerException naming the resource of the
     * first missing one, checked in the order imgCover, txtChannel, txtTime, txtUploadDate,
     * txtVideoTitle, txtViews.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val cache: View = RecyclerInflater.inflate(parent, "parent", R.layout.layout_related_video_item, parent, false)
        val imgCover =
            ViewBindings.findChildViewById<View>(cache, R.id.imgCover) as ImageView?
        val txtChannel =
            ViewBindings.findChildViewById<View>(cache, R.id.txtChannel) as TextView?
        val txtTime =
            ViewBindings.findChildViewById<View>(cache, R.id.txtTime) as TextView?
        val txtUploadDate =
            ViewBindings.findChildViewById<View>(cache, R.id.txtUploadDate) as TextView?
        val txtVideoTitle =
            ViewBindings.findChildViewById<View>(cache, R.id.txtVideoTitle) as TextView?
        val txtViews =
            ViewBindings.findChildViewById<View>(cache, R.id.txtViews) as TextView?
        if (imgCover == null) {
            throw NullPointerException("Missing required view with ID: ".plus(cache.resources.getResourceName(R.id.imgCover)))
        } else if (txtChannel == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    cache.resources.getResourceName(
                        R.id.txtChannel
                    )
                )
            )
        } else if (txtTime == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    cache.resources.getResourceName(
                        R.id.txtTime
                    )
                )
            )
        } else if (txtUploadDate == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    cache.resources.getResourceName(
                        R.id.txtUploadDate
                    )
                )
            )
        } else if (txtVideoTitle == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    cache.resources.getResourceName(
                        R.id.txtVideoTitle
                    )
                )
            )
        } else if (txtViews != null) {
            // Reached only when all six views were found; the root is cast to LinearLayout, so the
            // layout's root must be one.
            return RelatedVideoViewHolder(
                RelatedVideoItemBinding(
                    cache as LinearLayout,
                    imgCover,
                    txtChannel,
                    txtTime,
                    txtUploadDate,
                    txtVideoTitle,
                    txtViews
                )
            )
        } else {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    cache.resources.getResourceName(
                        R.id.txtViews
                    )
                )
            )
        }
    }


}
