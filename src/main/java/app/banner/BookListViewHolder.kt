/*
 * Binds one RecyclerView row for many list layouts: book details, categories, banners, favourite
 * cards, popular and ranked lists, videos, and download or sample progress rows. Each bind method
 * looks up views by id on itemView and fills text, colours, covers and tags from a ContentModel or
 * CategoryItem. It then attaches listeners that carry this holder, the item and often the id list
 * nextValue toward the ListCallbacks actions. Title and subtitle colours are read from
 * SessionPrefs once, when the holder is built, and reused by every bind. Each bind runs inside
 * try/catch blocks that print the stack trace, so a missing view or bad data leaves the row partly
 * bound instead of ending the list.
 */
package app.banner

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ToggleButton
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.content2.ContentModel
import app.events.ListCallbacks
import app.media.ImageLoader
import app.media.StringUtils
import app.model2.CategoryItem
import app.rental.ui.bindRentalStateDefaults
import app.rental.ui.bindSampleButton
import app.rental.ui.findCoverView
import app.rental.ui.initImgCoverClick
import app.rental.ui.setAudiobookIcon
import app.rental.ui.setAuthor
import app.rental.ui.setCoverTransition
import app.rental.ui.setCoverTransitionDefault
import app.rental.ui.setSubtitle
import app.rental.ui.setTitle
import app.rental.ui.updateFavouriteVisibility
import app.session.SessionPrefs
import com.google.android.gms.internal.measurement.j6_2
import com.telvatix.elibrary.android.R
import java.util.Locale
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt

/**
 * actions may be null; it is passed as it is to the rental-state, sample-button and cover-click
 * helpers, and CoverUpdate calls shareBook on it only when it is non-null.
 */
class BookListViewHolder(view: View, @JvmField val actions: ListCallbacks?) : RecyclerView.ViewHolder(view) {
    /**
     * Null when the preference is absent or parseColor can't read it; binds then skip
     * setTextColor, so the layout's own text colour stays.
     */
    @JvmField
    val subtitleColor: Int?
    @JvmField
    val titleColor: Int?

    init {
        // Read once per holder, so a colour preference changed later only reaches holders created
        // after the change.
        subtitleColor = StringUtils.parseColor(SessionPrefs.getPref("pref_color_section_subtitle"))
        titleColor = StringUtils.parseColor(SessionPrefs.getPref("pref_color_section_title"))

        // Runs at construction, before any bind method, so it depends only on the item view and
        // not on an item.
        this@BookListViewHolder.updateFavouriteVisibility()
    }

    /**
     * Fills the author, title, file-type tag and cover of a detail row, and makes a cover tap
     * start the tag animation, which then shares the book.
     */
    fun bindBookDetails(item: ContentModel?, nextValue: List<String>?) {
        try {
            val v = itemView

            v.findViewById<TextView>(R.id.txtBookAuthor)?.apply {
                // A null item or null author gives an empty string, so a recycled row never keeps
                // the previous book's text.
                text = item?.resolvedAuthor?.trim() ?: ""
                subtitleColor?.let { setTextColor(it) }
            }

            v.findViewById<TextView>(R.id.txtBookTitle)?.apply {
                text = item?.displayTitle_?.trim() ?: ""
                titleColor?.let { setTextColor(it) }
            }


            // tag may be null here; it is still handed to the click listener below.
            val tag = v.findViewById<ImageView?>(R.id.imgTag)
            if (tag != null) {
                // Lowercasing with Locale.US lets "EPUB" or "Pdf" match as well; any other type or
                // a null item leaves the tag's current image unchanged.
                when (item?.fileType?.lowercase(Locale.US)) {
                    "epub" -> tag.setImageResource(R.drawable.ic_tag_epub)
                    "pdf" -> tag.setImageResource(R.drawable.ic_tag_pdf)
                }
            }

            v.findViewById<ImageView>(R.id.imgCover)?.apply {
                // Restores full opacity because bindSampleProgress can set this same cover view id
                // to 0.5.
                alpha = 1f
                // Keyed by licenseId here, while the setCoverTransition helpers get contentId; a
                // null item yields "details-null" through string templating.
                transitionName = "details-${item?.licenseId}"
                // A missing cover URL is passed as an empty string instead of null.
                ImageLoader.loadImageSized(
                    imageView = this,
                    url = item?.coverImage ?: "",
                    isLocal = false
                )
                // The tag pulses, and the row's own animation hands the item, the id list and
                // this cover to shareBook.
                setOnClickListener(ImageAnimClickListener(tag, this@BookListViewHolder, item, nextValue, this))
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Binds a category row. A tap anywhere on the row shows the category sheet, or hides it for a
     * subcategory, and nothing happens when actions is null.
     */
    fun bindCategory(item: CategoryItem) {

        // Writes the whole item's toString to logcat on every bind.
        Log.d("catLogTestContentItem", item.toString())

        try {
            val v = itemView


            v.findViewById<TextView?>(R.id.txtCategoryName)?.apply {
                // Trimmed, and empty for a null name, so recycled rows are cleared.
                text = item.categoryName?.trim() ?: ""
            }


            val cover = v.findViewById<ImageView?>(R.id.imgCategoryImage)
            cover?.let {
                // Loads only when the layout has this image view; a missing cover URL is passed as
                // an empty string.
                ImageLoader.loadBitmap(it, item.coverImage ?: "")
            }

            v.setAudiobookIcon(item.contentType)

            v.setOnClickListener(DataClickListener(item, 0, this))



        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Binds a banner cover: it loads the image with rounded corners and sends a cover tap to
     * AnimatedClickListener with the view from findCoverView, the holder and the item.
     */
    fun bindLegacyBanner(item: ContentModel?, nextValue: List<String>?) {
        try {
            val v = itemView
            val id = item?.contentId
            val cover = item?.coverImage


            // This inner try keeps a failed image lookup or load from stopping the click listener
            // below from being attached.
            try {
                v.findViewById<ImageView>(R.id.imgCover)?.apply {
                    // A null item gives "details-null".
                    transitionName = "details-$id"
                    ImageLoader.loadImageAdaptive(this, cover ?: "", cornerRadius = j6_2.b(10))
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            // --- สำหรับ imgCover ---
            val viewA = v.findCoverView()

            v.findViewById<ImageView>(R.id.imgCover)?.setOnClickListener(
                AnimatedClickListener(viewA, this@BookListViewHolder, item)
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Binds a compact favourite card: the title is hidden, the favourite toggle and rental-state
     * button are set, the cover and audiobook icon are set, and the cover tap is wired.
     */
    fun bindFavouriteCompact(item: ContentModel?, nextValue: List<String>?) {
        try {
            val v = itemView

            // Hide full title from favourite card

            v.findViewById<TextView?>(R.id.txtBookTitle)?.visibility = View.GONE

            // Toggle favourite
            v.findViewById<ToggleButton?>(R.id.btnFavourite)?.apply {
                // The old listener is removed first, so setting isChecked for the new item can't
                // fire the listener left from the row's previous item.
                setOnCheckedChangeListener(null)
                isChecked = item?.isFavorite ?: false
                setOnCheckedChangeListener(OwnerSwitchListener(this@BookListViewHolder, item))
            }
            // The dummy button forwards its click through performClick, which flips the toggle and
            // fires the listener just set. Layouts bound here must hold btnDummyToggleFavourite,
            // because it isn't null-checked and a throw there skips every step below.
            v.findViewById<Button>(R.id.btnDummyToggleFavourite).setOnClickListener { v.findViewById<ToggleButton>(R.id.btnFavourite)?.performClick() }

            // ---- Rental State Button ----
            val iv = v.findCoverView()

            // infoOnly is false, and BannerRentedActionA gets the cover view, this holder and the
            // item as the update action.
            v.findViewById<Button?>(R.id.btnRentalState)?.let { btn ->
                bindRentalStateDefaults(
                    button = btn,
                    content = item,
                    item = actions,
                    infoOnly = false,
                    update = BannerRentedActionA(iv, this, item)
                )
            }

            // Transition name + cover image
            v.setCoverTransition(item?.contentId, item?.coverImage)

            // Audiobook icon overlay

            v.setAudiobookIcon(item?.contentType)

            // The cover tap gets actions, the item and the id list, so the cover can lead on from
            // this item within that list.
            initImgCoverClick(v, iv, actions, item, nextValue)

        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Binds a favourite card that shows neither the rental button nor the title; otherwise it
     * matches bindFavouriteCompact, with OwnerCheckListener on the toggle.
     */
    fun bindFavouriteToggle(item: ContentModel?, nextValue: List<String>?) {

        try {
            val v = this.itemView

            // ------ titles (compact hidden) ------
            v.findViewById<Button?>(R.id.btnRentalState)?.apply {
                // Set to GONE on every bind, so the button also takes no space in the card.
                visibility = View.GONE
            }
            v.findViewById<TextView?>(R.id.txtBookTitle)?.apply {
                visibility = View.GONE
            }

            // ------ favourite toggle ------
            v.findViewById<ToggleButton?>(R.id.btnFavourite)?.apply {
                // Same order as in the other favourite binds: clear the listener, set the state,
                // then attach a new listener.
                setOnCheckedChangeListener(null)
                isChecked = item?.isFavorite ?: false
                setOnCheckedChangeListener(
                    OwnerCheckListener(this@BookListViewHolder, item)
                )
            }
            v.findViewById<Button>(R.id.btnDummyToggleFavourite).setOnClickListener { v.findViewById<ToggleButton>(
                R.id.btnFavourite)?.performClick() }

            // ------ cover transition ------
            v.setCoverTransition(item?.contentId, item?.coverImage)

            // ------ audiobook/book icon ------
            v.setAudiobookIcon(item?.contentType)
            // ------ tap cover → details ------
            initImgCoverClick(v, v.findCoverView(), actions, item, nextValue)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Binds a favourite card with the rental button and title hidden; it differs from
     * bindFavouriteToggle only in using OwnerCheckedListener and in binding the cover transition
     * before the cover tap.
     */
    fun bindFavouriteSummary(item: ContentModel?, nextValue: List<String>?) {
        try {
            val v = itemView

            v.findViewById<Button?>(R.id.btnRentalState)?.apply {
                visibility = View.GONE
            }

            // Hide full title from favourite card
            v.findViewById<TextView?>(R.id.txtBookTitle)?.apply {
                visibility = View.GONE
            }

            // Toggle favourite
            v.findViewById<ToggleButton?>(R.id.btnFavourite)?.apply {
                setOnCheckedChangeListener(null)
                isChecked = item?.isFavorite ?: false
                setOnCheckedChangeListener(OwnerCheckedListener(this@BookListViewHolder, item))
            }
            v.findViewById<Button>(R.id.btnDummyToggleFavourite).setOnClickListener { v.findViewById<ToggleButton>(R.id.btnFavourite)?.performClick() }

            // Transition name + cover image
            v.setCoverTransition(item?.contentId, item?.coverImage)

            // Audiobook icon overlay

            v.setAudiobookIcon(item?.contentType)

            val iv = v.findCoverView()


            initImgCoverClick(v, iv, actions, item, nextValue)

        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Binds a full list card with title, issue text, author, publisher, favourite toggle, sample
     * and rental buttons. The card gets a bordered background only when isDetailView is false.
     */
    fun bindFavouriteBookList(item: ContentModel?, nextValue: List<String>?, isDetailView: Boolean){

        try {
            val v = itemView
            // Local copy of subtitleColor that every subtitle-styled view below uses.
            val subTint = subtitleColor

                    // Magazines keep the author text untrimmed
                    val authorName = if (item?.contentType == "magazine") item.resolvedAuthor else { item?.resolvedAuthor?.trim() ?: "" }
                    // resolvedAuthor with each occurrence of a fixed substring removed, then
                    // trimmed; null when the item or its author is null.
                    val issueText = item?.resolvedAuthor?.let { it.replace("\u0e09\u0e1a\u0e31\u0e1a", "") }?.trim()
                    // Empty instead of null, so the publisher view below always gets a string.
                    val publisherName = item?.publisherName?.trim().orEmpty()


                    v.setTitle(item?.displayTitle_, titleColor)
                    // The subtitle takes the cleaned issue text together with contentType.
                    v.setSubtitle(issueText?.trim(), item?.contentType, subTint)
                    v.setAuthor(authorName?.trim(), subTint)

                    // Transition name + cover image
                    v.setCoverTransition(item?.contentId, item?.coverImage)

                    // Audiobook icon overlay

                    v.setAudiobookIcon(item?.contentType)


                    v.findViewById<TextView?>(R.id.txtPublisherName)?.apply {
                        text = publisherName.trim()
                        subTint?.let { setTextColor(it) }
                        // Made visible even when publisherName is empty.
                        visibility = View.VISIBLE
                    }

                    // Toggle favourite
                    v.findViewById<ToggleButton?>(R.id.btnFavourite)?.apply {
                        setOnCheckedChangeListener(null)
                        isChecked = item?.isFavorite ?: false
                        setOnCheckedChangeListener(ReaderCheckedChangeListener(this@BookListViewHolder, item))
                    }
                    v.findViewById<Button>(R.id.btnDummyToggleFavourite).setOnClickListener { v.findViewById<ToggleButton>(R.id.btnFavourite)?.performClick() }

                    // ---- Sample Button ----
                    val localBtnSample: Button? = v.findViewById(R.id.btnSample)
                    // The sample button is bound first; its visibility is then decided by the
                    // rental, license and content-type checks.
                    if (localBtnSample != null) {
                        localBtnSample.bindSampleButton(
                            item = actions,
                            content = item
                        )

                        // Hidden for a rented or free title; for example rentalStatus "Rented"
                        // gives GONE. Any other status or license, or a null item, shows it.
                        localBtnSample.visibility = if (item?.rentalStatus == "Rented" || item?.licenseType == "Free") {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }

                        // Runs after the check above, so a contentType of exactly "audioBook"
                        // always hides the button, even for a title that isn't rented.
                        if (item?.contentType == "audioBook") localBtnSample.visibility = View.GONE

                    }

                    // ---- Rental State Button ----
                    val iv = v.findCoverView()

                    // RentedButtonHideAction also receives the sample button, along with the item,
                    // this holder and the cover view.
                    v.findViewById<Button?>(R.id.btnRentalState)?.let { btn ->
                        bindRentalStateDefaults(
                            button = btn,
                            content = item,
                            item = actions,
                            infoOnly = false,
                            update = RentedButtonHideAction(item, localBtnSample, this@BookListViewHolder, iv)
                        )
                    }

                    // Set on every bind, and null in detail view, so a recycled row doesn't keep
                    // the border from an earlier list bind.
                    v.background = if (!isDetailView) {
                        ResourcesCompat.getDrawable(v.resources, R.drawable.bg_border_list_item, null)
                    } else {
                        null
                    }

                    initImgCoverClick(v, iv, actions, item, nextValue)

        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Binds a popular-book card: title, author untrimmed, cover, audiobook icon, favourite toggle
     * through OwnerToggleListener, rental button with RentedActionE, and the cover tap.
     */
    fun bindPopularBook(item: ContentModel?, nextValue: List<String>?) {

        // Normal Popular Book
        try {
            val v = itemView

            v.setTitle(item?.displayTitle_, titleColor)
            v.setAuthor(item?.resolvedAuthor, subtitleColor)

            // Transition name + cover image
            v.setCoverTransition(item?.contentId, item?.coverImage)

            // Audiobook icon overlay
            v.setAudiobookIcon(item?.contentType)

            // Toggle favourite
            v.findViewById<ToggleButton?>(R.id.btnFavourite)?.apply {
                setOnCheckedChangeListener(null)
                isChecked = item?.isFavorite ?: false
                // OwnerToggleListener is the same listener type that bindBookTitles uses.
                setOnCheckedChangeListener(OwnerToggleListener(this@BookListViewHolder, item))
            }
            v.findViewById<Button>(R.id.btnDummyToggleFavourite).setOnClickListener { v.findViewById<ToggleButton>(R.id.btnFavourite)?.performClick() }

            val iv = v.findCoverView()
            v.findViewById<Button?>(R.id.btnRentalState)?.let { btn ->
                bindRentalStateDefaults(
                    button = btn,
                    content = item,
                    item = actions,
                    infoOnly = false,
                    update = RentedActionE(iv, this@BookListViewHolder, item)
                )
            }
            initImgCoverClick(v, iv, actions, item, nextValue)

        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Binds a video tile: margins alternate by position, title and channel are shown, a running
     * time is set, and the cover is sized from the screen width.
     */
    fun bindVideoItem(item: ContentModel?, nextValue: List<String>?) {
        val v = itemView
        try {
            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // Even positions get margins (b(2), 0, b(-2), 0) and odd positions get the mirror. In
            // Kotlin -1 % 2 is -1, so a position of -1 takes the odd branch.
            if ((adapterPosition - 0) % 2 == 0) {
                lp.setMargins(j6_2.b(2), 0, j6_2.b(-2), 0)
            } else {
                lp.setMargins(j6_2.b(-2), 0, j6_2.b(2), 0)
            }

            // Replaces the row's layout params outright. It sits in its own try so a failure here
            // still lets the text and cover binding below run.
            v.layoutParams = lp
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            v.findViewById<TextView?>(R.id.txtVideoTitle)?.apply {
                text = item?.displayTitle_?.trim() ?: ""
                titleColor?.let { setTextColor(it) }
                visibility = View.VISIBLE
            }

            v.findViewById<TextView?>(R.id.txtChannel)?.apply {
                text = item?.channelName?.trim() ?: ""
                subtitleColor?.let { setTextColor(it) }
                visibility = View.VISIBLE
            }


            v.findViewById<TextView?>(R.id.txtTime)?.apply {

                // A null mediaLength counts as 0, so only a positive length picks the first
                // format.
                val hasDuration = (item?.mediaLength ?: 0L) > 0L

                text = if (hasDuration) {
                    // A positive mediaLength is formatted by j6_2.g; otherwise duration is
                    // formatted by formatDurationText, and "0:00" appears when the chosen value is
                    // null.
                    item?.mediaLength?.let { j6_2.g(it) } ?: "0:00"
                } else {
                    item?.duration?.let { StringUtils.formatDurationText(it) } ?: "0:00"
                }
            }

            // Force the cover size from the screen width
            try {
                v.findViewById<ImageView>(R.id.imgCover)?.apply {
                    // For example, smallestScreenWidthDp 400 gives px = j6_2.b(360). If that px is
                    // 720, w = 360.0 and h = 216 - j6_2.b(11).
                    val total = itemView.resources.configuration.smallestScreenWidthDp
                    val px = j6_2.b(total - 40)
                    val w = px / 2.0
                    val h = 0.6 * w - j6_2.b(11)

                    // Both sides are rounded to whole pixels, and FrameLayout params replace
                    // whatever params the cover had.
                    val param = FrameLayout.LayoutParams(w.roundToInt(), h.roundToInt())
                    layoutParams = param

                }
            } catch (e: Throwable) { e.printStackTrace() }


            v.setCoverTransition(item?.contentId, item?.coverImage)

            initImgCoverClick(v, v.findCoverView(), actions, item, nextValue)

        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Binds a downloaded-item row: progress bar tints, a reading bar, a percentage label, expiry
     * text, the cover, and tap, long-press and return-button listeners.
     */
    fun bindDownloadProgress(item: ContentModel) {
        val rootView: View
        try {
            // This first try only guards reading itemView; on failure the method returns before
            // any binding.
            rootView = this.itemView
        } catch (e: Throwable) {
            e.printStackTrace(); return
        }

        val progress: Float
        try {
            val circular = rootView.findViewById<ProgressBar?>(R.id.progressDownload)
            if (circular != null) {
                // The primary colour preference falls back to light gray. SRC_ATOP tints both the
                // indeterminate and the determinate drawables of the download spinner.
                val primary = StringUtils.parseColor(
                    SessionPrefs.getPref("pref_color_primary")
                ) ?: Color.LTGRAY
                val filter = PorterDuffColorFilter(primary, PorterDuff.Mode.SRC_ATOP)
                circular.indeterminateDrawable.setColorFilter(filter)
                circular.progressDrawable.setColorFilter(filter)
            }

            // Treated as a fraction. For example, 0.456 gives progressInt 45 below, because toInt
            // truncates, and percentVal 46, because roundToInt rounds.
            progress = item.progression

            val progressBar = rootView.findViewById<ProgressBar?>(R.id.progressReading)

            if (progressBar != null) {
                val colorGreen = StringUtils.parseColor("#00A980") ?: Color.LTGRAY
                progressBar.progressTintList = ColorStateList.valueOf(colorGreen)

                val progressInt = (progress * 100).toInt()

                // Shown only with a download timestamp and more than 5 percent. For example, 0.05
                // gives 5 and is hidden, while 0.06 gives 6 and is shown.
                val shouldShow = item.hasDownloadTimestamp && progressInt > 5

                if (shouldShow) {
                    // The animated setProgress(int, boolean) overload exists from API 24 (N);
                    // older devices set the value without animation.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        progressBar.setProgress(progressInt, true)
                    } else {
                        progressBar.progress = progressInt
                    }
                    progressBar.visibility = View.VISIBLE
                } else {
                    progressBar.visibility = View.GONE
                }
            }

            // Rounded, while the bar value is truncated, so the label can read one more than the
            // bar.
            val percentVal = (progress * 100).roundToInt()
            val percentStr = "${percentVal}%"

            rootView.findViewById<ImageView?>(R.id.imgCover)?.apply {
                alpha = 1f
                transitionName = "details-${item.licenseId}"
                ImageLoader.loadImageSized(
                    imageView = this,
                    url = item.coverImage ?: "",
                    radiusPx = j6_2.b(4),
                    isLocal = false
                )
            }

            rootView.findViewById<TextView?>(R.id.txtPercentage)?.apply {
                // A value of zero or below leaves the label empty; for example, 0.004 rounds to 0.
                text = if (percentVal <= 0) "" else percentStr
                StringUtils.parseColor(SessionPrefs.getPref("pref_color_license_progress"))?.let { setTextColor(it) }
            }

            rootView.findViewById<TextView?>(R.id.txtTimeLeft)?.apply {
                // The expiry is formatted by j6_2.q; a null expireDate gives empty text.
                text = item.expireDate?.let { j6_2.q(it) } ?: ""
                StringUtils.parseColor(SessionPrefs.getPref("pref_color_license_expire"))?.let { setTextColor(it) }
            }

            // Click listeners
            val btnReturn = rootView.findViewById<ImageView?>(R.id.btnReturnDelete)

            // The listener receives the return/delete button view itself as well as this holder
            // and the item.
            val returnListener = OwnerImageClickListener(
                this@BookListViewHolder,
                item,
                btnReturn
            )
            // The same view is looked up again, this time without a null check, so the layout must
            // contain btnReturnDelete.
            rootView.findViewById<ImageView>(R.id.btnReturnDelete).setOnClickListener(returnListener)

            val cover = rootView.findViewById<ImageView?>(R.id.imgCover)
            // A tap anywhere on the row goes to OwnerRefreshClickListener, which is given the
            // cover view.
            rootView.setOnClickListener(OwnerRefreshClickListener(this@BookListViewHolder, item, cover))

            // Long-pressing the row goes to OwnerHoldClickListener with this holder and the item.
            rootView.setOnLongClickListener(OwnerHoldClickListener(this@BookListViewHolder, item))

        } catch (e: Throwable) {
            e.printStackTrace()
        }


    }

    /**
     * Binds a sample or licensed-item row in the same way as bindDownloadProgress, and also shows
     * a sample badge, dims an undownloaded cover, hides the expiry for dateless samples, and uses
     * the menu listeners.
     */
    fun bindSampleProgress(item: ContentModel) {
        val rootView: View
        try {
            val primary = StringUtils.parseColor(
                SessionPrefs.getPref("pref_color_primary")
            ) ?: Color.LTGRAY
            val filter = PorterDuffColorFilter(primary, PorterDuff.Mode.SRC_ATOP)

            rootView = this.itemView
            // Neither lookup is null-checked, so the layout must contain progressIndeterminate and
            // progressDownload; if either is missing, the catch skips the whole bind.
            rootView.findViewById<ProgressBar>(R.id.progressIndeterminate).indeterminateDrawable.setColorFilter(filter)
            rootView.findViewById<ProgressBar>(R.id.progressDownload).progressDrawable.setColorFilter(filter)

            rootView.findViewById<ImageView?>(R.id.imgSample)?.apply {
                // The badge shows only when licenseType is exactly "Sample".
                visibility = if (item.licenseType == "Sample") {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            val progressBar = rootView.findViewById<ProgressBar?>(R.id.progressReading)

            if (progressBar != null) {
                val colorGreen = StringUtils.parseColor("#00A980") ?: Color.LTGRAY
                progressBar.progressTintList = ColorStateList.valueOf(colorGreen)

                val progressInt = (item.progression * 100).toInt()

                val shouldShow = item.hasDownloadTimestamp && progressInt > 5

                if (shouldShow) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        progressBar.setProgress(progressInt, true)
                    } else {
                        progressBar.progress = progressInt
                    }
                    progressBar.visibility = View.VISIBLE
                } else {
                    progressBar.visibility = View.GONE
                }
            }

            val percentVal = (item.progression * 100).roundToInt()

            val percentStr = "${percentVal}%"

            rootView.findViewById<ImageView?>(R.id.imgCover)?.apply {
                // The cover is half transparent until the item has a download timestamp.
                alpha = if (item.hasDownloadTimestamp) 1f else 0.5f
                transitionName = "details-${item.licenseId}"
                ImageLoader.loadImageSized(
                    imageView = this,
                    url = item.coverImage ?: "",
                    radiusPx = j6_2.b(4),
                    isLocal = false
                )
            }

            rootView.findViewById<TextView?>(R.id.txtPercentage)?.apply {
                text = if (percentVal <= 0) "" else percentStr
                StringUtils.parseColor(SessionPrefs.getPref("pref_color_license_progress"))?.let { setTextColor(it) }
            }

            rootView.findViewById<TextView?>(R.id.txtTimeLeft)?.apply {
                // A null expireDate becomes 0.
                val expired = (item.expireDate ?: 0L)
                // Only a "Sample" license with no expiry gets empty text. For example, a sample
                // with a null expireDate shows "", while any other license calls j6_2.q with the
                // value, even when it is 0.
                val isNotExpired = expired == 0L && item.licenseType == "Sample"

                text = if (isNotExpired) {
                    ""
                } else {
                    j6_2.q(expired) ?: ""
                }

                StringUtils.parseColor(SessionPrefs.getPref("pref_color_license_expire"))?.let { setTextColor(it) }
            }

            // Click listeners
            val btnReturn = rootView.findViewById<ImageView?>(R.id.btnReturnDelete)

            // The return/delete button opens ShowMenuClickListener, which receives the button
            // view.
            val returnListener = ShowMenuClickListener(this@BookListViewHolder, item, btnReturn)
            rootView.findViewById<ImageView>(R.id.btnReturnDelete).setOnClickListener(returnListener)

            val cover = rootView.findViewById<ImageView?>(R.id.imgCover)
            // A tap on the row goes to MenuClickListener with the cover view; a long press goes to
            // OwnerLongClickListener.
            rootView.setOnClickListener(MenuClickListener(this@BookListViewHolder, item, cover))

            rootView.setOnLongClickListener(OwnerLongClickListener(this@BookListViewHolder, item))

        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Binds a ranked popular-book row: file-type tag, 1-based index, title, author, queue label
     * and count, cover tap, and an info-only rental button that is hidden in detail view.
     */
    fun bindLegacyPopularBook(item: ContentModel?, nextValue: List<String>?, isDetailView: Boolean) {

        try {
            val v = itemView
            // Uses the setCoverTransitionDefault helper instead of setCoverTransition.
            v.setCoverTransitionDefault(item?.contentId, item?.coverImage)

            val tag = v.findViewById<ImageView?>(R.id.imgTag)
            // The match is case-sensitive here; any other type, or a null item, hides the tag.
            when (item?.fileType) {
                "epub" -> {
                    tag?.setImageResource(R.drawable.ic_tag_epub)
                    tag?.visibility = View.VISIBLE
                }

                "pdf" -> {
                    tag?.setImageResource(R.drawable.ic_tag_pdf)
                    tag?.visibility = View.VISIBLE
                }

                else -> {
                    tag?.visibility = View.GONE
                }
            }


            v.findViewById<TextView?>(R.id.txtIndex)?.apply {
                // Position 0 shows "1"; the text comes from adapterPosition at bind time.
                text = "${this@BookListViewHolder.adapterPosition + 1}"
                StringUtils.parseColor(SessionPrefs.getPref("pref_color_popular_accent"))?.let { setTextColor(it) }
            }
            v.setTitle(item?.displayTitle_, titleColor)
            v.setAuthor(item?.resolvedAuthor, subtitleColor)


            v.findViewById<TextView?>(R.id.txtQueueLabel)?.apply {
                // A null concurrent value picks the no-limit label, and any non-null value picks
                // the queue label.
                text = when (item?.concurrent) {
                    null -> {
                        v.resources.getString(R.string.txt_no_limit_concurrent)
                    }
                    else -> {
                        v.resources.getString(R.string.txt_queue)
                    }
                }
                StringUtils.parseColor(SessionPrefs.getPref("pref_color_section_title"))?.let { setTextColor(it) }
            }


            v.findViewById<TextView?>(R.id.txtQueue)?.apply {
                // Empty when concurrent is null; otherwise waitingAmount is shown, or "0" when it
                // is missing.
                text = when (item?.concurrent) {
                    null -> ""
                    else -> item.waitingAmount?.toString() ?: "0"
                }
                StringUtils.parseColor(SessionPrefs.getPref("pref_color_popular_accent"))?.let { setTextColor(it) }
            }


            val iv = v.findCoverView()

            // nextValue is copied into a new ArrayList for the listener; a null list stays null.
            v.findViewById<ImageView?>(R.id.imgCover)?.setOnClickListener(
                PresetImageClickListener(tag, iv, this@BookListViewHolder, item, nextValue?.let { ArrayList(it) })
            )

            // Hide full Popular message for Detail
            v.findViewById<Button?>(R.id.btnRentalState)?.let { btn ->
                bindRentalStateDefaults(
                    button = btn,
                    content = item,
                    item = actions,
                    infoOnly = true,
                    update = RentedActionC(iv, this@BookListViewHolder, item)
                )
                // The button is bound with infoOnly true first and only then hidden for detail
                // view, so its binding is still set up if it shows again.
                btn.visibility = if (isDetailView) View.GONE else View.VISIBLE
            }

        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Binds title, author, cover, audiobook icon, favourite toggle, rental button and cover tap;
     * it matches bindPopularBook except that the rental update is RentedActionD.
     */
    fun bindBookTitles(item: ContentModel?, nextValue: List<String>?) {
        try {
            val v = itemView


            v.setTitle(item?.displayTitle_, titleColor)
            v.setAuthor(item?.resolvedAuthor, subtitleColor)

            // Transition name + cover image

            v.setCoverTransition(item?.contentId, item?.coverImage)

            // Audiobook icon overlay
            v.setAudiobookIcon(item?.contentType)

            // Toggle favourite
            v.findViewById<ToggleButton?>(R.id.btnFavourite)?.apply {
                setOnCheckedChangeListener(null)
                isChecked = item?.isFavorite ?: false
                setOnCheckedChangeListener(OwnerToggleListener(this@BookListViewHolder, item))
            }
            v.findViewById<Button>(R.id.btnDummyToggleFavourite).setOnClickListener { v.findViewById<ToggleButton>(R.id.btnFavourite)?.performClick() }

            val iv = v.findCoverView()
            v.findViewById<Button?>(R.id.btnRentalState)?.let { btn ->
                bindRentalStateDefaults(
                    button = btn,
                    content = item,
                    item = actions,
                    infoOnly = false,
                    update = RentedActionD(iv, this@BookListViewHolder, item)
                )
            }
            initImgCoverClick(v, iv, actions, item, nextValue)

        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Binds a rank row: file-type tag, a "#n" badge whose background depends on the rank, title,
     * author and cover tap.
     */
    @SuppressLint("SetTextI18n")
    fun bindLegacyPopularRank(item: ContentModel?, nextValue: List<String>?) {

        try {
            val v = itemView
            v.setCoverTransitionDefault(item?.contentId, item?.coverImage)

            val tag = v.findViewById<ImageView?>(R.id.imgTag)
            when (item?.fileType) {
                "epub" -> {
                    tag?.setImageResource(R.drawable.ic_tag_epub)
                    tag?.visibility = View.VISIBLE
                }

                "pdf" -> {
                    tag?.setImageResource(R.drawable.ic_tag_pdf)
                    tag?.visibility = View.VISIBLE
                }

                else -> {
                    tag?.visibility = View.GONE
                }
            }

            v.findViewById<TextView?>(R.id.txtIndex)?.apply {

                // Position 0 shows "#1".
                text = "#${adapterPosition + 1}"

                val idx = (adapterPosition + 1)
                // The top three ranks get their own backgrounds; for example, position 3 gives idx
                // 4 and the "other" background.
                val bgRes = when (idx) {
                    1 -> R.drawable.bg_rank_tag_one
                    2 -> R.drawable.bg_rank_tag_two
                    3 -> R.drawable.bg_rank_tag_three
                    else -> R.drawable.bg_rank_tag_other
                }
                setBackgroundResource(bgRes)
            }


            v.setTitle(item?.displayTitle_, titleColor)
            v.setAuthor(item?.resolvedAuthor, subtitleColor)


            // --- สำหรับ imgCover ---
            val viewA = v.findCoverView()

            // Same listener type as bindPopularBookImage, with a copied id list.
            v.findViewById<ImageView?>(R.id.imgCover)?.setOnClickListener(
                ImagePresetClickListener(tag, viewA, this, item, nextValue?.let { ArrayList(it) })
            )

        } catch (e: Throwable) {

            e.printStackTrace()

        }

    }

    /**
     * A zero-argument function object (Lambda arity 0) that forwards the book, the id list and the
     * cover view to actions.shareBook when it is invoked.
     */
    class CoverUpdate
        (
        private val holder: BookListViewHolder,
        private val book: ContentModel?,
        private val nextValue: List<String>?,
        private val v1: ImageView?) : Lambda<Unit>(0) , Function0<Unit> {

        override fun invoke() {
           // Does nothing when the holder has no actions.
           holder.actions?.shareBook(book, nextValue, v1)
        }
    }

    /**
     * Hides this banner row; the rent actions call it once the title is rented.
     */
    fun hideBanner() {
        // GONE also removes the row's space from the layout, not only its drawing.
        itemView.visibility = View.GONE
    }

    companion object {
        const val BASE_OFFSET = 0

        /**
         * Static form for callers that hold the holder but aren't inside it; it reads colours and
         * actions from the given holder. The rental button is info-only and always made visible.
         */
        @JvmStatic
        fun bindPopularBookImage(holder: BookListViewHolder,
                                 item: ContentModel?,
                                 nextValue: List<String>?) {

            try {
                val v = holder.itemView

                v.setCoverTransitionDefault(item?.contentId, item?.coverImage)

                val tag = v.findViewById<ImageView?>(R.id.imgTag)
                when (item?.fileType) {
                    "epub" -> {
                        tag?.setImageResource(R.drawable.ic_tag_epub)
                        tag?.visibility = View.VISIBLE
                    }

                    "pdf" -> {
                        tag?.setImageResource(R.drawable.ic_tag_pdf)
                        tag?.visibility = View.VISIBLE
                    }

                    else -> {
                        tag?.visibility = View.GONE
                    }
                }

                v.setTitle(item?.displayTitle_, holder.titleColor)
                v.setAuthor(item?.resolvedAuthor, holder.subtitleColor)

                val viewA = v.findCoverView()
                val iv = v.findViewById<ImageView?>(R.id.imgCover)
                iv?.setOnClickListener(
                    ImagePresetClickListener(tag, viewA, holder, item, nextValue?.let { ArrayList(it) })
                )

                v.findViewById<Button?>(R.id.btnRentalState)?.let { btn ->
                    bindRentalStateDefaults(
                        button = btn,
                        content = item,
                        item = holder.actions,
                        infoOnly = true,
                        update = BannerRentedActionB(viewA, holder, item)
                    )

                    // Set after binding, so the button shows whatever state
                    // bindRentalStateDefaults gave it.
                    btn.visibility = View.VISIBLE

                }

            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
