/*
 * Shows recently read titles in a RecyclerView using three row layouts: video, podcast, and
 * everything else as a book. getItemViewType maps the content type to a number, and
 * onCreateViewHolder inflates the matching layout and wraps it in a binding and holder.
 * onBindViewHolder then picks its branch by holder class, so each view type number must stay
 * paired with one holder class. Rows are counted and bound from the items list kept here, not from
 * the ListAdapter differ's list.
 */
package app.home

import androidx.recyclerview.widget.AsyncDifferConfig
import app.media.formatDuration
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.content3.Reading
import app.media.ImageLoader
import app.media.StringUtils
import app.ui.binding.CoverTwoTextBinding
import app.binding.BookCoverBinding
import app.ui.binding.RecentReadItemBinding
import com.google.android.gms.internal.measurement.j6_2
import com.telvatix.elibrary.android.R

class RecentlyReadAdapter(private val listener: RecentlyReadListener) : ListAdapter<Reading, RecyclerView.ViewHolder>(AsyncDifferConfig.Builder<Reading>(RecentlyReadDiffCallback()).build()) {
    /**
     * Every row is read from this list, and submitList does not fill it. The RecyclerView only
     * sees changes here once it is notified.
     */
    val items = ArrayList<Reading>()
    override fun getItemCount(): Int = items.size

    /**
     * "podcast" gives 2 and "video" gives 1. Any other value, including an unknown type, gives 0
     * and a book row.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when(item.contentType) {
            "podcast" -> 2
            "video" -> 1
            else -> 0
        }
    }

    /**
     * The branch depends on the holder class, which onCreateViewHolder ties to the view type. Type
     * 2 makes a BaseBookViewHolder, 1 makes a BookViewHolder, and anything else makes a
     * BookViewHolder2. A holder of any other class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is BaseBookViewHolder)  // podcast
        {
            val binding = holder.binding
            // When j6_2.q returns null, the row shows "-" instead.
            binding.timeLeft.text = j6_2.q(item.expireDate) ?: "-"
            val imageView = binding.cover
            // The cover starts black and fully opaque. The thumbnail load is then given a callback
            // built from the binding and holder.
            imageView.setBackgroundColor(holder.blackColor)
            imageView.alpha = 1f
            val callback = SetBackgroundColorAction(binding, holder)
            ImageLoader.loadThumbnail(imageView, item.coverImage, callback)
            holder.binding.cover.setOnClickListener(PodcastClickListener(imageView, holder, item))
        } else if (holder is BookViewHolder) // video
        {
            val binding = holder.binding
            // In this layout the subtitle view carries the expiry text and the title view carries
            // the formatted duration.
            binding.subtitleText.text = j6_2.q(item.expireDate) ?: "-"
            binding.titleText.text = item.duration.formatDuration()
            val blackColor = holder.placeholderColor
            val imageView = binding.image
            imageView.setBackgroundColor(blackColor)
            imageView.alpha = 1f
            ImageLoader.loadImageWithCallback(imageView, item.coverImage, 0, false, SetBackgroundColorLambda(binding, holder))
            holder.binding.image.setOnClickListener(VideoClickListener(imageView, holder, item))
        }
        else if (holder is BookViewHolder2)  // book
        {
            holder.bookId = item.licenseId
            // Progression is a fraction rounded up to a whole percent: 0.423 gives 42.3, ceiling
            // 43, shown as "43%". A value of 0.001 already shows "1%", and 0 or less shows no
            // text.
            var progression = kotlin.math.ceil(item.progression*100f).toInt()
            var percent = if (progression > 0) progression.toString() + "%" else ""
            val binding = holder.binding
            binding.percentage.text = percent
            binding.timeLeft.text = j6_2.q(item.expireDate) ?: "-"
            val sampleIcon = binding.sample
            // The sample badge appears only when StringUtils.isLicenseType matches "Sample" for
            // this license type.
            sampleIcon.visibility = if (StringUtils.isLicenseType("Sample", item.licenseType)) View.VISIBLE else View.GONE
            // Only "epub" and "pdf" set a tag image; any other file type leaves the tag view as it
            // was.
            when(item.fileType)
            {
                "epub" -> binding.tag.setImageResource(R.drawable.ic_tag_epub)
                "pdf" -> binding.tag.setImageResource(R.drawable.ic_tag_pdf)
            }
            val imageView = binding.cover
            // Covers of titles that are not downloaded are drawn at half opacity.
            val opacity  = if (item.isDownloaded) 1f else 0.5f
            imageView.alpha = opacity
            ImageLoader.loadImageWithCallback(imageView, item.coverImage, 0, false, null)
            // New click and long-click listeners are set on every bind, replacing those of the
            // item the row showed before.
            imageView.setOnClickListener(BookClickListener(imageView, holder, item))
            imageView.setOnLongClickListener(SampleLongClickListener(holder, item))
        }
    }

    /**
     * Inflates one of three layouts by view type and builds its binding by hand, looking up each
     * required child by id. A missing child stops creation with a NullPointerException carrying
     * its resource name. The root must be a LinearLayout, or the cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == 1) {
            val itemView =  inflater.inflate(R.layout.layout_recently_read_video_item, parent, false)

            // frameScale must be present here, although the video binding does not receive it.
            val frameScale: FrameLayout? = androidx.viewbinding.ViewBindings.findChildViewById<FrameLayout>(itemView, R.id.frameScale)
            val cover: ImageView? = androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(itemView, R.id.imgCover)
            val duration: TextView? = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(itemView, R.id.txtDuration)
            val timeLeft: TextView? = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(itemView, R.id.txtTimeLeft)
            // the first view that is missing from the layout, in lookup order
            val missingId = when {
                frameScale == null -> R.id.frameScale
                cover == null -> R.id.imgCover
                duration == null -> R.id.txtDuration
                timeLeft == null -> R.id.txtTimeLeft
                else -> {
                    val binding = CoverTwoTextBinding(
                        itemView as LinearLayout,
                        cover,
                        timeLeft,
                        duration
                    )
                    return BookViewHolder(binding, listener)
                }
            }
            // Reached only when one lookup returned null, because the else branch returns first.
            throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
        }
        else if (viewType == 2) {
            val itemView =  inflater.inflate(R.layout.layout_recently_read_podcast_item, parent, false)

            val frameScale: FrameLayout? = androidx.viewbinding.ViewBindings.findChildViewById<FrameLayout>(itemView, R.id.frameScale)
            val cover: ImageView? = androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(itemView, R.id.imgCover)
            val timeLeft: TextView? = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(itemView, R.id.txtTimeLeft)
            val missingId = when {
                frameScale == null -> R.id.frameScale
                cover == null -> R.id.imgCover
                timeLeft == null -> R.id.txtTimeLeft
                else -> {
                    val binding = BookCoverBinding(
                        itemView as LinearLayout,
                        frameScale,
                        cover,
                        timeLeft
                    )
                    return BaseBookViewHolder(binding, listener)
                }
            }
            throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
        }
        else {
            val itemView =  inflater.inflate(R.layout.layout_recently_read_item, parent, false)

            val frameScale: FrameLayout? = androidx.viewbinding.ViewBindings.findChildViewById<FrameLayout>(itemView, R.id.frameScale)
            val cover: ImageView? = androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(itemView, R.id.imgCover)
            val sample: ImageView? = androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(itemView, R.id.imgSample)
            val tag: ImageView? = androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(itemView, R.id.imgTag)
            val percentage: TextView? = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(itemView, R.id.txtPercentage)
            val timeLeft: TextView? = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(itemView, R.id.txtTimeLeft)
            val missingId = when {
                frameScale == null -> R.id.frameScale
                cover == null -> R.id.imgCover
                sample == null -> R.id.imgSample
                tag == null -> R.id.imgTag
                percentage == null -> R.id.txtPercentage
                timeLeft == null -> R.id.txtTimeLeft
                else -> {
                    val binding = RecentReadItemBinding(
                        cover,
                        sample,
                        tag,
                        itemView as LinearLayout,
                        percentage,
                        timeLeft
                    )
                    return BookViewHolder2(binding, listener)
                }
            }
            throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
        }
    }
}
