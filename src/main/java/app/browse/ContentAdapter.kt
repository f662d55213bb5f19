/*
 * Renders one section's list of items in a RecyclerView, choosing a layout and binding logic for
 * each row from the section's display type and each item's content type. getItemViewType turns
 * those two strings into an integer view type. onCreateViewHolder turns that integer into an
 * inflated layout wrapped in a ContentViewHolder. onBindViewHolder computes the same integer again
 * and fills the row, either inline or through the companion helpers for categories, generic
 * content and book or video cards. All three methods read the shared section, and getItemViewType
 * can rewrite section.displayType, so a call made after that rewrite can get a different type for
 * the same position.
 */
package app.browse

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.app.AppCompatActivity
import app.content.HomeDisplayStyle
import androidx.recyclerview.widget.RecyclerView
import app.banner.ProgressBarUtils
import com.google.android.gms.internal.measurement.j6_2
import com.telvatix.elibrary.android.R
import app.content2.ContentModel
import app.events.CreatorCallbacks
import app.events.ListCallbacks
import app.media.CompoundDrawableCallback
import app.media.ImageLoader
import app.media.NetworkUtils
import app.media.StringUtils
import com.telvatix.elibrary.android.features.sets.SetContentsActivity
import app.model2.CategoryItem
import app.model2.SectionItem
import app.browse.FollowToggleAction
import app.rental.ui.bindFollowButton
import app.rental.ui.styleTag
import app.rental.ui.bindClick
import app.rental.ui.findCoverView
import app.rental.ui.setCoverTransition
import kotlin.math.roundToInt

/**
 * The section supplies both the item list and the display type. callbacks is handed to every
 * holder as its listener, while creatorListener reaches only the holders created for view type 95.
 */
class ContentAdapter<T>(
    val section: SectionItem<T>,
    val callbacks: ListCallbacks?,
    val creatorListener: CreatorCallbacks?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The checks run in a fixed order: the recently-read style, then the fixed style list, then
     * CategoryItem, then non-ContentModel, then the category styles, then the default. For
     * example, a "STYLE_SLIDE_RECENTLY_READ" section returns 71 for a ContentModel whose
     * contentType is "video", and 70 for any other item.
     */
    override fun getItemViewType(position: Int): Int {
        if (section.displayType == "STYLE_SLIDE_RECENTLY_READ") {
            val item = section.sectionData[position]
            // An item that is not a ContentModel casts to null, so its content type is null and it
            // falls to 70.
            return when ((item as? ContentModel)?.contentType) {
                "video" -> 71
                else -> 70
            }
        }
        // Display types outside this list skip the block and are decided from the item at the
        // position.
        when (section.displayType) {
            in listOf(
                "STYLE_BANNER_SQUARE_NO_SLIDE",
                "BANNER_SQUARE",
                "BANNER_RECTANGLE",
                "CONTENT_WITH_TITLE",
                "CONTENT_WITH_RANK_TITLE",
                "CONTENT_LIST_WITH_RANK",
                "CONTENT",
                "STYLE_SLIDE_VIDEO_LARGE",
                "STYLE_SLIDE_SPONSOR_LARGE",
                "STYLE_SLIDE_SPONSOR_SMALL",
                "STYLE_MAGAZINE_SET",
                "STYLE_SLIDE_LEGACY_BOOK_TITLE",
                "STYLE_SLIDE_RELATED_BOOK",
                "STYLE_SEARCH_RESULT_AUDIO_BOOK",
                "STYLE_SEARCH_RESULT_BOOK",
                "STYLE_SEARCH_RESULT_TAG",
                "STYLE_SEARCH_RESULT_CREATOR",
                "STYLE_SLIDE_RELATED_VIDEO",
                "STYLE_SLIDE_SUBCATEGORY",
                "STYLE_SEARCH_RESULT_VIDEO"
            ) -> {
                // For the listed styles the numeric type is derived from the display type name
                // through HomeDisplayStyle. If that throws for any reason, 10 is used, which
                // onCreateViewHolder inflates as the default book layout.
                return try {
                    HomeDisplayStyle.valueOf(section.displayType).viewType
                } catch (e: Throwable) {
                    e.printStackTrace()
                    10
                }
            }
            else -> {}
        }
        // From here on the item itself picks the type, because no fixed style matched.
        val item = section.sectionData[position]
        // A CategoryItem gets a category layout whatever the section style is: podcast 22, video
        // 21, anything else 20.
        if (item is CategoryItem) {
            return when (item.contentType) {
                "podcast" -> 22
                "video" -> 21
                else -> 20
            }
        }
        // Any other item that is neither a CategoryItem nor a ContentModel gets 10, which
        // onCreateViewHolder builds with the default book layout.
        if (item !is ContentModel) return 10
        // Items in the category styles use the category layouts 20, 21 and 22 instead of the plain
        // 10, 11 and 12.
        if (section.displayType in listOf(
                "STYLE_SEARCH_RESULT_CATEGORY",
                "STYLE_CATEGORY_BOOK"
            )
        ) {
            // After the first "video" item, the rewritten display type sends every later call for
            // any ContentModel position to the branch below, which returns 21. For example, a book
            // item asked about after a video item gets 21 rather than 20.
            return when (item.contentType) {
                "podcast" -> 22
                "video" -> {
                    // The section is shown as a video category from now on.
                    section.displayType = "STYLE_CATEGORY_VIDEO"
                    21
                }
                else -> 20
            }
        }
        // Outside the video category, ContentModel items map by content type: "podcast" 12,
        // "video" 11, anything else 10.
        return when (section.displayType) {
            "STYLE_CATEGORY_VIDEO" -> 21
            else -> when (item.contentType) {
                "podcast" -> 12
                "video" -> 11
                else -> 10
            }
        }
    }

    /**
     * Every branch inflates one layout and wraps it in a ContentViewHolder, so every holder this
     * adapter creates is a ContentViewHolder. Several types share a layout: 111, 20 and 5 use
     * layout_category_book; 52, 54, 91 and 93 use layout_favourite_book_text; and 55 and 92 use
     * layout_related_video.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            111 ->{
                // The parent is passed so the root's XML layout params are resolved against it.
                // attachToRoot is false because RecyclerView adds the view to the parent itself.
                val viewHolder = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_category_book, parent,
                    false
                )
                ContentViewHolder(viewHolder, listener = callbacks)
            }
            32 -> {
                val viewHolder = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_banner_square_no_slide, parent,
                    false
                )
                ContentViewHolder(viewHolder, listener = callbacks)
            }
            71 -> {
                val viewHolder = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_license_video, parent,
                    false
                )
                ContentViewHolder(viewHolder, listener = callbacks)
            }
            70 -> {
                val viewHolder = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_license_book, parent,
                    false
                )
                ContentViewHolder(viewHolder, listener = callbacks)
            }
            20, 5 -> {
                val viewHolder = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_category_book, parent,
                    false
                )
                ContentViewHolder(viewHolder, listener = callbacks)
            }
            21 -> {
                val viewHolder = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_category_video, parent,
                    false
                )
                ContentViewHolder(viewHolder, listener = callbacks)
            }
            22 -> {
                val viewHolder = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_category_podcast, parent,
                    false
                )
                ContentViewHolder(viewHolder, listener = callbacks)
            }
            11 -> {
                val viewHolder = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_video, parent,
                    false
                )
                ContentViewHolder(viewHolder, listener = callbacks)
            }
            12 -> {
                val viewHolder = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_podcast, parent,
                    false
                )
                ContentViewHolder(viewHolder, listener = callbacks)
            }
            52 -> {
                val viewHolder = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_favourite_book_text, parent,
                    false
                )
                ContentViewHolder(viewHolder, listener = callbacks)
            }
            54 -> {
                val viewHolder = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_favourite_book_text, parent,
                    false
                )
                ContentViewHolder(viewHolder, listener = callbacks)
            }
            91 -> {
                val viewHolder = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_favourite_book_text, parent,
                    false
                )
                ContentViewHolder(viewHolder, listener = callbacks)
            }
            93 -> {
                val viewHolder = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_favourite_book_text, parent,
                    false
                )
                ContentViewHolder(viewHolder, listener = callbacks)
            }
            53 -> {
                val viewHolder = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_slide_video_large, parent,
                    false
                )
                ContentViewHolder(viewHolder, listener = callbacks)
            }
            56 -> {
                val viewHolder = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_slide_sponsor_large, parent,
                    false
                )
                ContentViewHolder(viewHolder, listener = callbacks)
            }
            57 -> {
                val viewHolder = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_slide_sponsor_small, parent,
                    false
                )
                ContentViewHolder(viewHolder, listener = callbacks)
            }
            58 -> {
                val viewHolder = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_legacy_book_title, parent,
                    false
                )
                ContentViewHolder(viewHolder, listener = callbacks)
            }
            55 -> {
                val viewHolder = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_related_video, parent,
                    false
                )
                ContentViewHolder(viewHolder, listener = callbacks)
            }
            92 -> {
                val viewHolder = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_related_video, parent,
                    false
                )
                ContentViewHolder(viewHolder, listener = callbacks)
            }
            95 -> {
                val viewHolder = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_search_result_creator, parent,
                    false
                )
                // This is the only holder that receives creatorListener, as its sectionListener.
                ContentViewHolder(viewHolder, listener = callbacks, sectionListener = creatorListener)
            }
            96 -> {
                val viewHolder = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_search_result_tag, parent,
                    false
                )
                ContentViewHolder(viewHolder, listener = callbacks)
            }
            100 -> {
                val viewHolder = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_content, parent,
                    false
                )
                ContentViewHolder(viewHolder, listener = callbacks)
            }
            101 -> {
                val viewHolder = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_content_with_title, parent,
                    false
                )
                ContentViewHolder(viewHolder, listener = callbacks)
            }

            102 -> {
                val viewHolder = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_content_with_rank_title, parent,
                    false
                )
                ContentViewHolder(viewHolder, listener = callbacks)
            }

            109 -> {
                val viewHolder = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_content_bannersquare, parent,
                    false
                )
                ContentViewHolder(viewHolder, listener = callbacks)
            }

            110 -> {
                val viewHolder = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_content_banner_rectangle, parent,
                    false
                )
                ContentViewHolder(viewHolder, listener = callbacks)
            }

            else -> {
                // Any type not listed, including 10, uses the default book layout.
                val viewHolder = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_book, parent,
                    false
                )
                ContentViewHolder(viewHolder, listener = callbacks)
            }
        }
    }

    /**
     * getItemViewType and onBindViewHolder index this same list by position, so every position
     * below this count is valid for both.
     */
    override fun getItemCount(): Int = section.sectionData.size

    /**
     * The type is computed again from the position rather than read from the holder, so this call
     * can also rewrite section.displayType through getItemViewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns ContentViewHolder, so this guard stops only holders
        // that come from elsewhere.
        if (holder !is ContentViewHolder) return
        val item = section.sectionData[position]
        val viewType = getItemViewType(position)
        // Collects the contentId of each ContentModel in section order, skipping other item kinds
        // and null ids. For example, a book with id "a", then a CategoryItem, then a book with a
        // null id gives ["a"]. The list is rebuilt on every bind and passed to the book and video
        // helpers.
        val contentIds = ArrayList(section.sectionData.mapNotNull { (it as? ContentModel)?.contentId })
        when (viewType) {
            // Types 20 and 111 share the category binding, which accepts both CategoryItem and
            // ContentModel.
            20 -> bindCategoryView(holder, item)
            111 -> bindCategoryView(holder, item)
            // The set id of the category summary goes to SetContentsActivity as its set-id extra. When the context is not an AppCompatActivity, the click
            // does nothing.
            5 -> {
                // When the item is not a ContentModel, contentModel is null, so the name is set to
                // "" and the image is loaded with an empty URL.
                val contentModel = item as? ContentModel
                Log.d("catLogTestMagaz", contentModel.toString())
                // Failures while finding or filling views are printed and swallowed, so one bad
                // row does not stop the list from binding.
                try {
                    holder.itemView.apply {
                        findViewById<TextView>(R.id.txtCategoryName)?.text = contentModel?.displayTitle_
                            ?.trim() ?: ""

                        findViewById<ImageView>(R.id.imgCategoryImage)?.let {
                            ImageLoader.loadBitmap(it, contentModel?.coverImage ?: "")
                        }

                        findViewById<ImageView>(R.id.iconAudiobook)?.visibility = View.GONE

                        // If ContentModel.toSummary yields null, category is null and the set-id
                        // extra is sent as null.
                        setOnClickListener {
                            (holder.itemView.context as? AppCompatActivity)?.let { activity ->
                                val category = contentModel?.let { m -> ContentModel.toSummary(m) }

                                val tmpIntent = Intent(activity, SetContentsActivity::class.java)
                                    .putExtra("set-id", category?.setId)
                                    .putExtra("set-contents-page-title", contentModel?.displayTitle_)

                                activity.startActivity(tmpIntent)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            // A CategoryItem is wrapped in a ContentModel that carries only its cover image, so
            // bindBanner can take either kind. Other item kinds bind nothing and keep the recycled
            // row's old content.
            32 -> {
                if (item is ContentModel) {
                    holder.bindBanner(item)
                } else if (item is CategoryItem) {
                    holder.bindBanner(ContentModel(coverImage = item.coverImage))
                }
            }
            // License rows bind only ContentModel items. Video rows keep a width of WRAP_CONTENT,
            // while other content gets the fixed width j6_2.b(110). Both branches use the same
            // margin rules and the same click, long-click and return/delete wiring.
            70, 71 -> {
                if (item is ContentModel) {
                    val isVideo = item.contentType == "video"
                    val expirationColor = holder.licenseExpireColor
                    val progressColor = holder.licenseProgressColor
                    val progression = item.progression
                    holder.itemView.apply {
                        if (isVideo) {
                            try {
                                // progression is treated as a fraction. For example, 0.456 becomes
                                // 45.6, rounds to 46 and shows "46%". roundToInt throws on NaN,
                                // and the surrounding catch handles that throw.
                                val percent = (progression * 100).roundToInt()
                                val percentText = "${percent}%"
                                val lp = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                                // With no binding adapter, the count is 0 and maxIndex is clamped
                                // to 0. A holder whose bindingAdapterPosition is NO_POSITION (-1)
                                // matches neither 0 nor maxIndex and gets the middle margins.
                                val itemCount = holder.bindingAdapter?.itemCount ?: 0
                                val maxIndex = kotlin.math.max(0, itemCount - 1)
                                // Margins depend on holder.bindingAdapterPosition compared with 0 and the
                                // last index of holder.bindingAdapter. The 0 branch is tested first, so a
                                // lone item always gets the first-item margins.
                                when (holder.bindingAdapterPosition) {
                                    0 -> lp.setMargins(j6_2.b(2), 0, j6_2.b(-1), 0)
                                    // For example, with 5 items, position 4 takes the end margins.
                                    // With a single item, position 0 has already matched the first
                                    // branch, so the else here applies only when itemCount is 0 or
                                    // 1.
                                    maxIndex -> {
                                        if (itemCount > 1) {
                                            lp.setMargins(j6_2.b(-1), 0, j6_2.b(2), 0)
                                        } else {
                                            lp.setMargins(j6_2.b(-1), 0, j6_2.b(-1), 0)
                                        }
                                    }
                                    else -> lp.setMargins(j6_2.b(-1), 0, j6_2.b(-1), 0)
                                }

                                // Setting layoutParams on itemView replaces the params the row was
                                // inflated with, so the margins above take effect.
                                layoutParams = lp

                                // The transition name carries the license id, and the cover view
                                // is captured so onPlay can use it as the shared view.
                                val coverImg = findViewById<ImageView>(R.id.imgCover)?.apply {
                                    alpha = 1f
                                    transitionName = "details-${item.licenseId}"
                                    ImageLoader.loadImage(
                                        this,
                                        item.coverImage ?: "",
                                        j6_2.b(4),
                                        false,
                                        null)
                                }

                                findViewById<TextView>(R.id.txtTime)?.apply {
                                    // A positive mediaLength wins. Otherwise duration is
                                    // formatted, and "0:00" is shown when the chosen value is
                                    // null.
                                    if ((item.mediaLength ?: 0L) > 0) {
                                        text = item.mediaLength
                                            ?.let { j6_2.g(it) }
                                            ?: "0:00"
                                    } else {
                                        text = item.duration
                                            ?.let { StringUtils.formatDuration(it) }
                                            ?: "0:00"
                                    }
                                }

                                findViewById<TextView>(R.id.txtPercentage)?.apply {
                                    // A rounded percent of 0 shows no text rather than "0%".
                                    text = if (percent > 0) percentText else ""
                                    progressColor?.run { setTextColor(this) }
                                }

                                findViewById<TextView>(R.id.txtTimeLeft)?.apply {
                                    text = item.expireDate?.let { j6_2.q(it) } ?: ""
                                    expirationColor?.run { setTextColor(this) }
                                }

                                val btnReturnDelete = findViewById<ImageView>(R.id.btnReturnDelete)

                                // The return/delete click passes the button itself to
                                // returnOrDeleteLicense, along with the item.
                                findViewById<ImageView>(R.id.btnReturnDelete).setOnClickListener {
                                    holder.returnOrDeleteLicense(item, btnReturnDelete)
                                }

                                // position is captured at bind time and passed to onPlay with the
                                // item and cover view.
                                setOnClickListener {
                                    holder.onPlay(position, item, coverImg)
                                }

                                // The long click is consumed (returns true) only when the
                                // return/delete button exists. Otherwise it returns false and the
                                // event is not consumed.
                                setOnLongClickListener {
                                    holder.itemView.findViewById<ImageView>(R.id.btnReturnDelete)?.let { back ->
                                        holder.showLicenseAction(item, back)
                                        true
                                    } ?: false
                                }
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        } else {
                            try {
                                // The unrounded value is kept for the progress bar. For example,
                                // 0.057 gives 5.7: the text rounds to "6%", but toInt gives 5
                                // further down, which is not above 5, so the bar stays hidden.
                                val percentValue = 100 * progression
                                val percent = percentValue.roundToInt()
                                val percentText = "${percent}%"
                                val lp = LinearLayout.LayoutParams(j6_2.b(110), ViewGroup.LayoutParams.MATCH_PARENT)
                                val itemCount = holder.bindingAdapter?.itemCount ?: 0
                                val maxIndex = kotlin.math.max(0, itemCount - 1)
                                when (holder.bindingAdapterPosition) {
                                    0 -> lp.setMargins(j6_2.b(2), 0, j6_2.b(-1), 0)
                                    maxIndex -> {
                                        if (itemCount > 1) {
                                            lp.setMargins(j6_2.b(-1), 0, j6_2.b(2), 0)
                                        } else {
                                            lp.setMargins(j6_2.b(-1), 0, j6_2.b(-1), 0)
                                        }
                                    }
                                    else -> lp.setMargins(j6_2.b(-1), 0, j6_2.b(-1), 0)
                                }

                                layoutParams = lp

                                val imgCover = findViewById<ImageView>(R.id.imgCover)?.apply {
                                    // A dimmed cover (alpha 0.5) marks items without a download
                                    // timestamp.
                                    alpha = if (item.hasDownloadTimestamp) 1f else 0.5f
                                    transitionName = "details-${item.licenseId}"
                                    ImageLoader.loadImage(
                                        this,
                                        item.coverImage ?: "",
                                        j6_2.b(4),
                                        false,
                                        null)
                                }

                                // The audiobook badge is cleared for other types, so a recycled
                                // row does not keep a stale icon.
                                findViewById<ImageView>(R.id.imgAudiobook)?.apply {
                                    if (item.contentType == "audioBook") {
                                        setImageResource(R.drawable.ic_audiobook)
                                    } else {
                                        setImageDrawable(null)
                                    }
                                }

                                // The sample badge is shown only when licenseType is exactly
                                // "Sample".
                                findViewById<ImageView>(R.id.imgSample)?.visibility =
                                    if (item.licenseType == "Sample") View.VISIBLE else View.GONE

                                findViewById<ProgressBar>(R.id.progressReading)?.apply {
                                    // If parseColor returns null, the fixed fallback color is used
                                    // as the tint.
                                    progressTintList = ColorStateList.valueOf(
                                        StringUtils.parseColor("#00A980") ?: -3355444
                                    )
                                    val readProgress = percentValue.toInt()
                                    // The bar appears only for downloaded items with more than 5
                                    // percent progress. It is hidden in all other cases, so
                                    // recycled rows do not keep old progress.
                                    if (item.hasDownloadTimestamp && readProgress > 5) {
                                        // On API 24 and later the value goes through
                                        // ProgressBarUtils.setProgress; below that it is assigned
                                        // directly.
                                        if (Build.VERSION.SDK_INT >= 24) {
                                            ProgressBarUtils.setProgress(this, readProgress)
                                        } else {
                                            this.progress = readProgress
                                        }
                                        visibility = View.VISIBLE
                                    } else {
                                        visibility = View.GONE
                                    }
                                }

                                findViewById<TextView>(R.id.txtPercentage)?.apply {
                                    text = if (percent > 0) percentText else ""
                                    progressColor?.run { setTextColor(this) }
                                }

                                findViewById<TextView>(R.id.txtTimeLeft)?.apply {
                                    expirationColor?.run { setTextColor(this) }
                                    // A null expireDate becomes 0. A non-sample license still
                                    // passes that 0 to j6_2.q, and a null result from j6_2.q shows
                                    // "".
                                    val endDateTime = item.expireDate ?: 0L
                                    val isSample = item.licenseType == "Sample"
                                    // Samples without an end date show no remaining time.
                                    text = if (endDateTime != 0L || !isSample) j6_2.q(endDateTime) ?: "" else ""
                                }

                                val btnReturnDelete = findViewById<ImageView>(R.id.btnReturnDelete)

                                findViewById<ImageView>(R.id.btnReturnDelete).setOnClickListener {
                                    holder.returnOrDeleteLicense(item, btnReturnDelete)
                                }

                                setOnClickListener {
                                    holder.onPlay(position, item, imgCover)
                                }

                                setOnLongClickListener {
                                    holder.itemView.findViewById<ImageView>(R.id.btnReturnDelete)?.let { back ->
                                        holder.showLicenseAction(item, back)
                                        true
                                    } ?: false
                                }
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
            in listOf(55, 54, 93, 92, 91) -> bindBookView(holder, item as? ContentModel, contentIds)
            96 -> {
                val contentModel = item as? ContentModel
                try {
                    // A layout without txtResultTag returns from onBindViewHolder at once, leaving
                    // the row unbound.
                    val tagView = holder.itemView.findViewById<TextView>(R.id.txtResultTag) ?: return

                    tagView.text = contentModel?.title?.trim() ?: ""
                    // A missing section fontId is passed to styleTag as 0.
                    styleTag(tagView, section.fontId ?: 0)
                    // A click listener is attached only when the trimmed title is non-empty, so
                    // blank tags are not clickable.
                    contentModel?.title?.trim()?.takeUnless { it.isEmpty() }?.let { tag ->
                        tagView.setOnClickListener(TagClickListener(holder, tag))
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            95 -> {
                // Items that are not ContentModel return from onBindViewHolder without binding.
                val contentModel = item as? ContentModel ?: return
                try {
                    val name = contentModel.resolvedAuthor?.trim() ?: ""
                    val imgUrl = contentModel.coverImage ?: ""
                    // A publisher id takes precedence over a writer id. The chosen kind and id
                    // travel in arg to FollowToggleAction.
                    val arg: Pair<String, String?> = if (contentModel.publisherId != null) {
                        holder.itemView.setOnClickListener(
                            TextTagClickListener(holder, contentModel.publisherId, name, contentModel)
                        )
                        Pair("publisher", contentModel.publisherId!!)
                    } else {
                        // resolvedWriterId may be null, so the pair's second value is nullable,
                        // and a null id reaches both the click listener and the follow action.
                        val writerId = contentModel.resolvedWriterId
                        holder.itemView.setOnClickListener(
                            TextTagClickListener(holder, writerId, name, contentModel)
                        )

                        Pair("writer", writerId)
                    }

                    // The name row shows the creator's name with the cover image as a compound
                    // drawable. The image is requested at j6_2.b(40) for both width and height.
                    holder.itemView.findViewById<TextView>(R.id.txtName)?.apply {
                        text = name
                        holder.sectionTitleColor?.run { setTextColor(this) }
                        // The image load has its own catch, so a load failure still lets the
                        // follow button bind below.
                        try {
                            val imgSize = j6_2.b(40)
                            NetworkUtils.loadDrawable(
                                this.context,
                                imgUrl,
                                imgSize,
                                imgSize,
                                CompoundDrawableCallback(this, imgSize)
                            )
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                    // The follow button is bound only when the layout has one, and it receives the
                    // same kind-and-id pair chosen above.
                    holder.itemView.findViewById<Button>(R.id.btnFollowStatus)?.let { followBtn ->
                        bindFollowButton(followBtn, contentModel, FollowToggleAction(holder, arg, contentModel))
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            // Types 52 and 53 delegate entirely to the holder and pass the failed-cast null
            // through unchanged.
            52 -> holder.bindFavouriteBook(item as? ContentModel, contentIds)
            53 -> holder.bindVideo(item as? ContentModel, contentIds)
            // In the large sponsor row, the logo is loaded only when a cover URL exists, and the
            // sponsor name falls back to "".
            56 -> {
                val contentModel = item as? ContentModel
                try {
                    holder.itemView.apply {
                        findViewById<ImageView>(R.id.imgLogo)?.let {
                            contentModel?.coverImage?.let { url ->
                                ImageLoader.loadImage(it, url, 0, true, null)
                            }
                        }
                        findViewById<TextView>(R.id.txtSponsorName)?.apply {
                            text = contentModel?.title ?: ""
                            holder.sectionTitleColor?.run { setTextColor(this) }
                        }

                        // The click forwards the sponsor item to selectBook only when the item is
                        // a ContentModel.
                        setOnClickListener {
                            contentModel?.let {
                                // Nothing happens when the holder has no listener.
                                holder.listener?.selectBook(contentModel)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            // In the small sponsor row, the logo loads the same way as in the large row. The click
            // goes to a TagClickListener keyed by publisherId, which may be null.
            57 -> {
                val contentModel = item as? ContentModel
                try {
                    holder.itemView.apply {
                        findViewById<ImageView>(R.id.imgLogo)?.let {
                            contentModel?.coverImage?.let { url ->
                                ImageLoader.loadImage(it, url, 0, true, null)
                            }
                        }
                        setOnClickListener(TagClickListener(holder, contentModel?.publisherId))
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            // Types 58 and 101 share bindBook, and 109 and 110 share bindCover further down.
            58 -> holder.bindBook(item as? ContentModel, contentIds)
            100 -> holder.bindTaggedBook(item as? ContentModel, contentIds)
            101 -> holder.bindBook(item as? ContentModel, contentIds)
            102 -> holder.bindRankedBook(item as? ContentModel, contentIds)
            109 -> holder.bindCover(item as? ContentModel, contentIds)
            110 -> holder.bindCover(item as? ContentModel, contentIds)
            else -> {
                if (item is ContentModel)
                    bindContentView(holder, item)
            }
        }
    }

    /**
     * The helpers take the holder explicitly and use no adapter state, so they can be called
     * without an adapter instance.
     */
    companion object {
        /**
         * A CategoryItem is bound directly. A ContentModel is first converted by
         * ContentModel.toSummary, and a null summary binds nothing. Items of any other kind are
         * ignored.
         */
        fun bindCategoryView(holder: ContentViewHolder, item: Any?) {
            Log.d("catLogbindCategoryView", item.toString())
            if (item is CategoryItem) {
                holder.bindCategory(item)
            } else if (item is ContentModel) {
                ContentModel.toSummary(item)?.let { holder.bindCategory(it) }
            }
        }

        /**
         * The content type picks the field set: podcast title and channel, video date, title,
         * channel, views and length, or book author and title. Every view lookup is null-safe, so
         * a layout lacking a field simply skips it.
         */
        fun bindContentView(holder: ContentViewHolder, item: ContentModel) {
            Log.d("catLogbindContentView", item.toString())
            when (item.contentType) {
                "podcast" -> {
                    try {
                        holder.itemView.apply {
                            findViewById<TextView>(R.id.txtPodcastTitle)?.let {
                                it.text = (item.displayTitle_?.trim() ?: "")
                            }

                            findViewById<TextView>(R.id.txtChannel)?.let {
                                it.text = (item.channelName?.trim() ?: "")
                            }

                            findViewById<ImageView>(R.id.imgCover)?.let {
                                ImageLoader.loadBitmapInto(it, item.coverImage ?: "")
                            }
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                "video" -> {
                    try {
                        holder.itemView.apply {
                            findViewById<TextView>(R.id.txtUploadDate)?.let {
                                // A null uploadDate shows an empty string; otherwise j6_2.e
                                // supplies the text.
                                it.text = (item.uploadDate
                                    ?.let { date -> j6_2.e(date) }
                                    ?: "")
                            }

                            findViewById<TextView>(R.id.txtVideoTitle)?.apply {
                                text = item.displayTitle_?.trim() ?: ""
                            }

                            findViewById<TextView>(R.id.txtChannel)?.apply {
                                text = item.channelName?.trim() ?: ""
                            }

                            // A null view count shows an empty string.
                            findViewById<TextView>(R.id.txtViews)?.apply {
                                text = (item.view
                                    ?.let { views -> j6_2.f(views) } ?: "")
                            }

                            // The time text follows the same rule as license rows: a positive
                            // mediaLength first, then a formatted duration, and "0:00" when the
                            // chosen value is null.
                            findViewById<TextView>(R.id.txtTime)?.apply {
                                if ((item.mediaLength ?: 0L) > 0) {
                                    text = (item.mediaLength
                                        ?.let { length -> j6_2.g(length) }
                                        ?: "0:00")
                                } else {
                                    text = (item.duration
                                        ?.let { duration -> StringUtils.formatDuration(duration) }
                                        ?: "0:00")
                                }
                            }

                            findViewById<ImageView>(R.id.imgCover)?.let {
                                ImageLoader.loadBitmapInto(it, item.coverImage ?: "")
                            }
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                else -> {
                    try {
                        holder.itemView.apply {
                            findViewById<TextView>(R.id.txtBookAuthor)?.let {
                                it.text = (item.resolvedAuthor?.trim() ?: "")
                            }

                            findViewById<TextView>(R.id.txtBookTitle)?.let {
                                it.text = (item.displayTitle_?.trim() ?: "")
                            }

                            findViewById<ImageView>(R.id.imgCover)?.let {
                                ImageLoader.loadBitmapInto(it, item.coverImage ?: "")
                            }
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }

        /**
         * A null item returns at once. Video items get a fixed-width card with margins, and all
         * other items get the book card with a favourite toggle. Row colors come from the holder's
         * section title and subtitle colors when those are set.
         */
        fun bindBookView(holder: ContentViewHolder, item: ContentModel?, ids: ArrayList<String>) {
            item ?: return
            val isVideo = item.contentType == "video"
            val primaryColor = holder.sectionTitleColor
            val secondaryColor = holder.sectionSubtitleColor

            holder.itemView.apply {
                if (isVideo) {
                    try {
                        // The last-index check uses ids.size - 1, so it lines up with the
                        // adapter's last position only when every item contributed an id. For
                        // example, with 3 ids, position 2 gets the end margins. With no ids, the
                        // check is -1, which is the value of NO_POSITION.
                        val lp = LinearLayout.LayoutParams(j6_2.b(190), ViewGroup.LayoutParams.WRAP_CONTENT)
                        when (holder.bindingAdapterPosition) {
                            0 -> lp.setMargins(j6_2.b(-1), 0, j6_2.b(-2), 0)
                            ids.size - 1 -> lp.setMargins(j6_2.b(-2), 0, j6_2.b(-1), 0)
                            else -> lp.setMargins(j6_2.b(-2), 0, j6_2.b(-2), 0)
                        }

                        layoutParams = lp

                        findViewById<TextView>(R.id.txtVideoTitle)?.let {
                            it.text = (item.displayTitle_?.trim() ?: "")
                            primaryColor?.let { color -> it.setTextColor(color) }
                            it.visibility = View.VISIBLE
                        }

                        findViewById<TextView>(R.id.txtChannel)?.let {
                            it.text = (item.channelName?.trim() ?: "")
                            secondaryColor?.let { color -> it.setTextColor(color) }
                            it.visibility = View.VISIBLE
                        }
                        findViewById<TextView>(R.id.txtTime)?.let {
                            if ((item.mediaLength ?: 0L) > 0) {
                                it.text = (item.mediaLength
                                    ?.let { length -> j6_2.g(length) }
                                    ?: "0:00")
                            } else {
                                it.text = (item.duration
                                    ?.let { duration -> StringUtils.formatDuration(duration) }
                                    ?: "0:00")
                            }
                        }

                        // The cover transition is keyed by contentId, and the cover click receives
                        // the holder's listener, the item and the full id list.
                        setCoverTransition(item.contentId, item.coverImage)
                        this.bindClick(findCoverView(), holder.listener, item, ids)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        findViewById<TextView>(R.id.txtBookTitle)?.apply {
                            text = item.displayTitle_?.trim() ?: ""
                            primaryColor?.let { setTextColor(it) }
                        }

                        findViewById<TextView>(R.id.txtBookAuthor)?.apply {
                            text = item.resolvedAuthor?.trim() ?: ""
                            secondaryColor?.let { setTextColor(it) }
                        }

                        val favouriteButton = findViewById<ToggleButton>(R.id.btnFavourite)
                        favouriteButton?.let {
                            // The listener is cleared before isChecked is restored from the model,
                            // so rebinding a recycled row does not fire the favourite listener for a
                            // state the user never changed.
                            it.setOnCheckedChangeListener(null)
                            // The toggle is kept hidden, and the dummy button below is the visible
                            // control that drives it.
                            it.visibility = View.GONE
                            it.isChecked = item.isFavorite ?: false
                            it.setOnCheckedChangeListener(CheckedToggleListener(holder, item))
                        }

                        // The visible dummy button forwards its clicks to the hidden toggle.
                        // performClick flips the checked state, which then reaches
                        // the favourite listener set above. The layout must
                        // contain this button, since the lookup is not null-checked.
                        findViewById<Button>(R.id.btnDummyToggleFavourite).setOnClickListener {
                            favouriteButton?.performClick()
                        }

                        // The audiobook icon is shown only for "audioBook". This lookup is not
                        // null-checked, so a layout without the icon throws into the catch, and
                        // the cover and row click below are then not bound.
                        if (item.contentType != "audioBook") {
                            findViewById<ImageView>(R.id.iconAudiobook).visibility = View.GONE
                        } else {
                            findViewById<ImageView>(R.id.iconAudiobook).visibility = View.VISIBLE
                        }

                        // The transition name uses contentId, while license rows use licenseId.
                        val imgCover = findViewById<ImageView>(R.id.imgCover)?.apply {
                            transitionName = "details-${item.contentId}"
                            ImageLoader.loadImageAdaptive(
                                this,
                                item.coverImage ?: "",
                                j6_2.b(4)
                            )
                            elevation = 0F
                        }
                        // The row click gets the holder, the item, the id list and the cover view,
                        // which is null when the layout has no imgCover.
                        setOnClickListener(PresetSelectClickListener(holder, item, ids, imgCover))
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
