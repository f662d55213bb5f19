/*
 * Binds catalogue items into RecyclerView rows of several layouts. Each bind method looks up views
 * by id, mostly through null-safe lookups that skip views the layout lacks. It fills text with
 * trimmed values or an empty string, tints it with colours read from SessionPrefs when the holder
 * is created, loads the cover through ImageLoader and installs a click listener object that
 * carries this holder, the item and the cover view. Every bind body catches Throwable and only
 * prints it, so a failure leaves the row partly bound. The three licence methods at the end fire
 * listener objects directly.
 */
package app.browse

import android.annotation.SuppressLint
import android.content.res.Resources
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import app.content2.ContentModel
import app.events.CreatorCallbacks
import app.events.ListCallbacks
import app.media.ImageLoader
import app.media.parseColor
import app.model2.CategoryItem
import app.rental.ui.updateFavouriteVisibility
import app.rental.ui.setAudiobookIcon
import app.session.SessionPrefs
import app.util.DimensionUtils
import com.google.android.gms.internal.measurement.j6_2
import com.telvatix.elibrary.android.R

/**
 * BookClickAction and BookTapAction read listener through this holder and skip forwarding when it
 * is null, so both callbacks may be left at their null defaults.
 */
class ContentViewHolder(
    itemView: View,
    @JvmField val listener: ListCallbacks? = null,
    @JvmField val sectionListener: CreatorCallbacks? = null
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        /**
         * Flag value 0 handed to SwitchableClickListener for the favourite dummy button.
         */
        const val DEFAULT_FLAG = 0
    }

    /**
     * Colours are read once per holder at construction, so a preference changed later only reaches
     * holders created afterwards; when parseColor gives null, the bind methods leave the layout's
     * own text colour.
     */
    @JvmField
    val licenseProgressColor =
        SessionPrefs.getPref("pref_color_license_progress").parseColor()
    @JvmField
    val licenseExpireColor = SessionPrefs.getPref("pref_color_license_expire").parseColor()
    @JvmField
    val sectionSubtitleColor = SessionPrefs.getPref("pref_color_section_subtitle").parseColor()
    @JvmField
    val sectionTitleColor = SessionPrefs.getPref("pref_color_section_title").parseColor()

    init {
        // Runs once per holder, not on each bind, so it is not repeated when the row is recycled
        // for another item.
        updateFavouriteVisibility()
    }

    /**
     * Plain book tile with title, author, format tag and cover; PresetTileFadeClickListener
     * receives the tag and cover views along with the item and list.
     */
    fun bindBook(b: ContentModel?, list: ArrayList<String>?) {

        try {
            // Stays null if the layout has no imgCover, and the click listener then gets a null
            // cover view.
            var imgView: ImageView? = null

            itemView.findViewById<TextView>(R.id.txtBookTitle)?.let {
                // A null item or title yields an empty string, which clears text left over from a
                // recycled row.
                it.text = (b?.displayTitle_?.trim() ?: "")
                sectionTitleColor?.let { color ->
                    it.setTextColor(color)
                }
            }

            itemView.findViewById<TextView>(R.id.txtBookAuthor)?.let {
                it.text = (b?.resolvedAuthor?.trim() ?: "")
                sectionSubtitleColor?.let { color ->
                    it.setTextColor(color)
                }
            }
            val imgTag = itemView.findViewById<ImageView>(R.id.imgTag)
            imgTag?.run {
                // Visibility is reassigned on every bind because recycled rows keep the previous
                // item's state; only the exact values epub and pdf show a tag, and any other
                // value, including null, hides it.
                visibility = when (b?.fileType) {
                    "epub" -> {
                        setImageResource(R.drawable.ic_tag_epub)
                        View.VISIBLE
                    }

                    "pdf" -> {
                        setImageResource(R.drawable.ic_tag_pdf)
                        View.VISIBLE
                    }

                    else -> View.GONE
                }
            }

            itemView.findViewById<ImageView>(R.id.imgCover)?.let {

                // Gives each cover a per-item transition name, e.g. contentId 42 gives details-42;
                // with a null item the concatenation gives details-null.
                it.transitionName = "details-" + b?.contentId

                val imgURL = b?.coverImage ?: ""

                ImageLoader.loadImage(it, imgURL)

                imgView = it
            }

            // Installed on the whole row, replacing the listener from the previous bind.
            itemView.setOnClickListener(PresetTileFadeClickListener(imgTag, imgView, this, b, list))

        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    /**
     * Same layout steps as bindBook plus a rank badge, with PresetFadeClickListener handling the
     * click.
     */
    @SuppressLint("SetTextI18n")
    fun bindRankedBook(b: ContentModel?, list: ArrayList<String>?) {

        try {

            var imgView: ImageView? = null

            itemView.findViewById<TextView>(R.id.txtBookTitle)?.let {
                it.text = b?.displayTitle_?.trim() ?: ""
                sectionTitleColor?.let { color ->
                    it.setTextColor(color)
                }
            }

            itemView.findViewById<TextView>(R.id.txtBookAuthor)?.let {
                it.text = b?.resolvedAuthor?.trim() ?: ""
                sectionSubtitleColor?.let { color ->
                    it.setTextColor(color)
                }
            }


            val imgTag = itemView.findViewById<ImageView>(R.id.imgTag)
            imgTag?.run {
                visibility = when (b?.fileType) {
                    "epub" -> {
                        setImageResource(R.drawable.ic_tag_epub)
                        View.VISIBLE
                    }

                    "pdf" -> {
                        setImageResource(R.drawable.ic_tag_pdf)
                        View.VISIBLE
                    }

                    else -> View.GONE
                }
            }

            itemView.findViewById<TextView>(R.id.txtIndex)?.let {
                // Rank comes from the adapter position at bind time, not from the item: position 0
                // shows #1 on bg_rank_tag_one, and position 5 shows #6 on bg_rank_tag_other.
                // Without a position, bindingAdapterPosition is RecyclerView.NO_POSITION (-1),
                // giving #0.
                val rank = bindingAdapterPosition + 1
                it.text = "#$rank"
                val drawable = when (rank) {
                    1 -> R.drawable.bg_rank_tag_one
                    2 -> R.drawable.bg_rank_tag_two
                    3 -> R.drawable.bg_rank_tag_three
                    else -> R.drawable.bg_rank_tag_other
                }
                it.setBackgroundResource(drawable)
            }

            itemView.findViewById<ImageView>(R.id.imgCover)?.let {

                it.transitionName = "details-" + b?.contentId

                val imgURL = b?.coverImage ?: ""
                ImageLoader.loadImage(it, imgURL)

                imgView = it
            }

            itemView.setOnClickListener(PresetFadeClickListener(imgTag, imgView, this, b, list))

        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    /**
     * Favourite tile with title, author, favourite toggle, audiobook icon and adaptive cover;
     * PresetSelectClickListener gets the cover view as its last argument.
     */
    fun bindFavouriteBook(b: ContentModel?, list: ArrayList<String>?) {

        try {
            var imgView: ImageView? = null


            itemView.findViewById<TextView>(R.id.txtBookTitle)?.let {
                it.text = b?.displayTitle_?.trim() ?: ""
                sectionTitleColor?.let { color ->
                    it.setTextColor(color)
                }
            }

            itemView.findViewById<TextView>(R.id.txtBookAuthor)?.let {
                it.text = b?.resolvedAuthor?.trim() ?: ""
                sectionSubtitleColor?.let { color ->
                    it.setTextColor(color)
                }
            }

            val favouriteToggle = itemView.findViewById<ToggleButton>(R.id.btnFavourite)
            favouriteToggle?.let { toggle ->
                toggle.setOnCheckedChangeListener(null)
                toggle.isChecked = b?.isFavorite ?: false
                // Reattached with the current item so later taps are reported for this book.
                toggle.setOnCheckedChangeListener(ToggleCheckedListener(this, b))
            }

            // Clicks on the dummy button go to SwitchableClickListener with flag 0 and the toggle,
            // which is null when the layout lacks btnFavourite.
            itemView.findViewById<Button>(R.id.btnDummyToggleFavourite)
                .setOnClickListener(SwitchableClickListener(DEFAULT_FLAG, favouriteToggle))

            itemView.findViewById<ImageView>(R.id.iconAudiobook).let {
                // Shown only when contentType equals audioBook exactly, including case.
                it.visibility = if (b?.contentType == "audioBook") View.VISIBLE else View.GONE
            }


            itemView.findViewById<ImageView>(R.id.imgCover)?.let {

                it.transitionName = "details-" + b?.contentId

                val imgURL = b?.coverImage ?: ""

                ImageLoader.loadImageAdaptive(it, imgURL, j6_2.b(4))

                imgView = it
            }


            itemView.setOnClickListener(PresetSelectClickListener(this, b, list, imgView))
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    /**
     * Video tile: title and channel name in the section colours, a cover resized from the screen's
     * smallest width, and ScheduleClickListener on the row.
     */
    fun bindVideo(b: ContentModel?, list: ArrayList<String>?) {

        try {
            var imgView: ImageView? = null

            itemView.findViewById<TextView>(R.id.txtVideoTitle)?.let {
                it.text = b?.displayTitle_?.trim() ?: ""
                sectionTitleColor?.let { color ->
                    it.setTextColor(color)
                }
            }

            itemView.findViewById<TextView>(R.id.txtChannel)?.let {
                it.text = b?.channelName?.trim() ?: ""
                sectionSubtitleColor?.let { color ->
                    it.setTextColor(color)
                }
            }


            itemView.findViewById<ImageView>(R.id.imgCover)?.let {

                // Cover spans 80% of the smallest screen width, with height at 60% of that width
                val demoVideo = j6_2.b(Resources.getSystem().configuration.smallestScreenWidthDp)
                    .times(0.8)
                // Resources.getSystem() reads the system configuration rather than the view's
                // context. For example, if demoVideo is 800.0, the height argument is 480.0.
                val finalWidth = DimensionUtils.roundToInt(demoVideo)
                val finalHeight = DimensionUtils.roundToInt(demoVideo * 0.6f)

                // A fresh FrameLayout.LayoutParams replaces the params from the layout on every
                // bind, so margins or gravity set in XML are dropped.
                it.layoutParams = FrameLayout.LayoutParams(
                    finalWidth, finalHeight
                )

                it.transitionName = "details-" + b?.contentId

                val imgURL = b?.coverImage ?: ""
                ImageLoader.loadImageAdaptive(it, imgURL, j6_2.b(4))

                imgView = it
            }

            itemView.setOnClickListener(ScheduleClickListener(this, b, list, imgView))

        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    /**
     * Banner row: only the image and a DataClickListener with index 0; unlike the book binders,
     * data is non-null.
     */
    fun bindBanner(data: ContentModel) {
        try {
            itemView.findViewById<ImageView>(R.id.imgBanner)?.let {
                val imgURL = data.coverImage ?: ""
                ImageLoader.loadImageAdaptive(it, imgURL, j6_2.b(4))
            }

            itemView.setOnClickListener(DataClickListener(this, data, 0))

        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Category tile: logs every item bound, sets the trimmed name, loads the image with loadBitmap
     * and passes contentType to setAudiobookIcon.
     */
    fun bindCategory(data: CategoryItem) {

        Log.d("catLogTestSecRow", data.toString())
        try {

            itemView.findViewById<TextView>(R.id.txtCategoryName)?.let {
                it.text = data.categoryName?.trim() ?: ""
            }

            itemView.findViewById<ImageView>(R.id.imgCategoryImage)?.let {

                val imgURL = data.coverImage ?: ""
                ImageLoader.loadBitmap(it, imgURL)
            }

            itemView.setAudiobookIcon(data.contentType)

            itemView.setOnClickListener(CategoryClickListener(data, this))
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    /**
     * Cover-only tile whose click listener gets just the cover and the row view, not the item or
     * list.
     */
    fun bindCover(b: ContentModel?, list: ArrayList<String>?) {

        try {
            var imgView: ImageView? = null

            itemView.findViewById<ImageView>(R.id.imgCover)?.let {

                it.transitionName = "details-" + b?.contentId

                val imgURL = b?.coverImage ?: ""

                ImageLoader.loadImage(it, imgURL)

                imgView = it
            }

            itemView.setOnClickListener(FadeOutClickListener(imgView, itemView))

        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    /**
     * Cover with format tag but no title or author; PresetThumbFadeClickListener receives the tag,
     * cover, holder, item and list.
     */
    fun bindTaggedBook(b: ContentModel?, list: ArrayList<String>?) {

        try {
            var imgView: ImageView? = null

            val imgTag = itemView.findViewById<ImageView>(R.id.imgTag)
            imgTag?.run {
                visibility = when (b?.fileType) {
                    "epub" -> {
                        setImageResource(R.drawable.ic_tag_epub)
                        View.VISIBLE
                    }

                    "pdf" -> {
                        setImageResource(R.drawable.ic_tag_pdf)
                        View.VISIBLE
                    }

                    else -> View.GONE
                }
            }

            itemView.findViewById<ImageView>(R.id.imgCover)?.let {

                it.transitionName = "details-" + b?.contentId

                val imgURL = b?.coverImage ?: ""

                ImageLoader.loadImage(it, imgURL)

                imgView = it
            }

            itemView.setOnClickListener(PresetThumbFadeClickListener(imgTag, imgView, this, b, list))

        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    /** Return/delete button of a licence row; hands the button to the listener's loadCover. */
    fun returnOrDeleteLicense(item: ContentModel, button: ImageView?) {
        ButtonClickListener(this, item, button).onClick(button)
    }

    /** Tap on a licence row; the listener's stop is called. */
    fun onPlay(position: Int, item: ContentModel, cover: ImageView?) {
        PlayClickListener(this, position, item, cover).onClick(itemView)
    }

    /** Long press on a licence row; the listener's refresh is called. */
    fun showLicenseAction(item: ContentModel, button: ImageView) {
        LongPressListener(this, item).onLongClick(button)
    }
}
