/*
 * Feeds a RecyclerView of home sections, one row per SectionItem, and picks each row's layout from
 * the item's displayType string. getItemViewType turns that string into a numeric type.
 * onCreateViewHolder maps the number to an empty, banner pager, carousel or section holder, and
 * onBindViewHolder fills that holder. Section rows get a title, a subtitle, a see-more button and
 * an inner list whose adapter and layout manager depend on the style. setItems replaces the
 * backing list, and with no items the adapter still reports one row, which shows the empty layout.
 */
package app.browse

import android.graphics.Color
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import app.content.HomeDisplayStyle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banner.BannerCarouselHolder
import app.banner.BannerPageTransformer
import app.banner.BannerPagerAdapter
import app.banner.BannerViewHolder
import app.banner.PlaceholderPagerAdapter
import app.binding.CarouselBinding
import app.compat.ViewUtils
import app.content2.ContentModel
import app.events.CreatorCallbacks
import app.events.EmptyViewHolder
import app.events.ListCallbacks
import app.events.SwipeRefreshListAdapter
import app.media.RecyclerNotifier
import app.media.StringUtils
import app.model2.SectionItem
import app.session.SessionPrefs
import app.util.text.CollectionUtils
import com.google.android.gms.internal.measurement.j6_2
import com.telvatix.elibrary.android.R
import java.util.Locale
import kotlin.math.max

/**
 * The fragment manager and lifecycle go to every banner and carousel holder, compact goes to
 * general section holders, and screenWidth decides the title text size.
 */
class HomeSectionAdapter<T>(
    private val fragmentManager: androidx.fragment.app.FragmentManager,
    lifecycleOwner: androidx.lifecycle.Lifecycle,
    private val listener: ListCallbacks,
    private val compact: Boolean,
    private val screenWidth: Int?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stored as a Lifecycle and shared by every banner and carousel holder this adapter creates.
     */
    private val lifecycleOwner: androidx.lifecycle.Lifecycle = lifecycleOwner
    /**
     * Replaced as a whole by setItems and read by position in getItemViewType and
     * onBindViewHolder.
     */
    private val items = ArrayList<SectionItem<T>>()
    /**
     * Always null, so general section holders never receive creator callbacks from here.
     */
    private val extraListener: CreatorCallbacks? = null
    /**
     * Fixed at true, so the header binding at the end of section binding always runs.
     */
    val showHeaders: Boolean = true
    /**
     * Title size in sp, doubled when screenWidth is exactly 1080.
     */
    val textSizeBase: Int = 28

    /**
     * Never less than 1. An empty list still yields a single row at position 0, and
     * getItemViewType and onBindViewHolder treat that row as the empty placeholder.
     */
    override fun getItemCount(): Int = max(1, items.size)

    override fun getItemViewType(position: Int): Int {
        // Type 0 makes onCreateViewHolder inflate the empty layout.
        if (position == 0 && items.isEmpty()) return 0
        val item = items[position]
        val displayType = item.displayType
        // Matched upper-cased with Locale.US so the result doesn't depend on the device locale.
        // Only the six listed styles consult HomeDisplayStyle, and every other style gets type 1,
        // the general section layout.
        val typeName = displayType.uppercase(Locale.US)
        return when (typeName) {
            "STYLE_LICENSE_BOOK", "STYLE_LICENSE_VIDEO", "STYLE_LICENSE_MAGAZINE", "STYLE_BANNER_SQUARE",
            "STYLE_LICENSE_AUDIOBOOK", "STYLE_LEGACY_BANNER_INDICATOR" -> {
                try {
                    // valueOf receives the unmodified displayType, so it must equal an enum
                    // constant name exactly. Any failure is logged and falls back to type 1.
                    HomeDisplayStyle.valueOf(displayType).viewType
                } catch (e: Throwable) {
                    e.printStackTrace()
                    1
                }
            }
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Mirrors getItemViewType: position 0 with no items is the placeholder, and the safe cast
        // leaves any other holder type untouched.
        if (position == 0 && items.isEmpty()) {
            (holder as? EmptyViewHolder)?.showEmpty()
            return
        }
        val item = items[position]
        // Banner and carousel binding only see ContentModel entries, and other entries in
        // sectionData are dropped here.
        val list = item.sectionData.filterIsInstance<ContentModel>()
        val ctx = holder.itemView.context

        when (holder) {
            is BannerViewHolder -> {

                // Both pager views are nullable, so each one is configured only when present.
                val viewPagerBanner = holder.pagerBannerLazy.value
                val lifecycle = holder.lifecycle
                val fm = holder.fragmentManager

                if (viewPagerBanner != null) {
                    viewPagerBanner.setPadding(0, 0, 0, 0)
                    viewPagerBanner.setPageTransformer(BannerPageTransformer(null))
                    viewPagerBanner.clipToPadding = false
                    viewPagerBanner.offscreenPageLimit = 3
                    viewPagerBanner.adapter = BannerPagerAdapter(fm, lifecycle, ArrayList(list))
                    viewPagerBanner.registerOnPageChangeCallback(holder.pagerAdapterListener)
                }

                // An IllegalArgumentException while setting the placeholder pager is logged and
                // skipped, and the main banner stays bound.
                try {
                    val v = holder.pagerDummyLazy.value
                    v?.adapter = PlaceholderPagerAdapter(fm, lifecycle, ArrayList(list))
                } catch (e: IllegalArgumentException) { e.printStackTrace() }

                // Runs after both adapters are set, so the banner opens on page index 2 rather
                // than 0.
                viewPagerBanner?.setCurrentItem(2)
            }

            is BannerCarouselHolder -> {
                holder.bindBanners(list)
            }

            is SectionHeaderViewHolder -> {
                val v = holder.itemView

                // Sorting controls use INVISIBLE rather than GONE, so they keep their space in the
                // header.
                try {
                    v.findViewById<Spinner>(R.id.spinnerSorting)?.visibility =
                        View.INVISIBLE
                    v.findViewById<TextView>(R.id.txtSortLabel)?.visibility =
                        View.INVISIBLE
                    v.findViewById<TextView>(R.id.txtActiveSortingFlag)?.visibility =
                        View.INVISIBLE
                } catch (e: Throwable) { e.printStackTrace() }

                // Header and section list share one guard: a failure in the header skips the list setup.
                try {
                    // Counts the sections in the whole adapter, not the entries in this section.
                    // When it is 1, a section below its see-more threshold also loses its title,
                    // subtitle and button.
                    val actualCount = items.size
                    val txtSubtitle = v.findViewById<TextView?>(R.id.txtSectionSubtitle)
                    val txtTitle = v.findViewById<TextView?>(R.id.txtSectionTitle)
                    val btnSeeMore = v.findViewById<Button?>(R.id.btnSeeMore)
                    val sectionHeaderPart = v.findViewById<RelativeLayout?>(R.id.sectionHeaderPart)

                    val displayType = item.displayType
                    // Styles listed in the holder's styleNames never show see-more, whatever their
                    // size.
                    val isHiddenStyle = holder.styleNames.contains(displayType)
                    // Shadows the ContentModel-filtered list with the raw sectionData, and
                    // everything below uses this one.
                    val list = item.sectionData

                    if (isHiddenStyle) {
                        SectionHeaderViewHolder.hideSeeMore(v)
                    } else {
                        // Each style group has its own see-more threshold on this section's entry
                        // count. For example, 6 entries show it for STYLE_POPULAR (at least 6) but
                        // not for CONTENT_WITH_TITLE (more than 6, so 7 needed). Subcategory and
                        // search styles need 4, and magazine and category styles need 2.
                        // STYLE_CATEGORY_BOOK_GRID hides the whole header part, and unlisted
                        // styles always show see-more.
                        when (displayType) {
                            "STYLE_CATEGORY_BOOK_GRID" -> { sectionHeaderPart!!.visibility = View.GONE }
                            "STYLE_POPULAR", "STYLE_FAVOURITE_BOOK", "STYLE_FAVOURITE_BOOK_ALL",
                            "STYLE_FAVOURITE_BOOK_TEXT", "STYLE_FAVOURITE_BOOK_BUTTON" -> {
                                if (list.size >= 6) {
                                    holder.showSeeMore(v, item)
                                    txtSubtitle?.visibility = View.VISIBLE
                                    txtTitle?.visibility = View.VISIBLE
                                } else {
                                    SectionHeaderViewHolder.hideSeeMore(v)
                                    if (actualCount == 1) { txtSubtitle?.visibility = View.GONE; txtTitle?.visibility = View.GONE; btnSeeMore?.visibility = View.GONE }
                                }
                            }
                            "STYLE_SLIDE_SUBCATEGORY", "STYLE_SEARCH_RESULT_BOOK", "STYLE_SEARCH_RESULT_AUDIO_BOOK" -> {
                                if (list.size > 3) {
                                    holder.showSeeMore(v, item)
                                    txtSubtitle?.visibility = View.VISIBLE
                                    txtTitle?.visibility = View.VISIBLE
                                } else {
                                    SectionHeaderViewHolder.hideSeeMore(v)
                                    if (actualCount == 1) { txtSubtitle?.visibility = View.GONE; txtTitle?.visibility = View.GONE; btnSeeMore?.visibility = View.GONE }
                                }
                            }
                            "STYLE_MAGAZINE_SET", "STYLE_SEARCH_RESULT_VIDEO" -> {
                                if (list.size > 1) {
                                    holder.showSeeMore(v, item)
                                    txtSubtitle?.visibility = View.VISIBLE
                                    txtTitle?.visibility = View.VISIBLE
                                } else {
                                    SectionHeaderViewHolder.hideSeeMore(v)
                                    if (actualCount == 1) { txtSubtitle?.visibility = View.GONE; txtTitle?.visibility = View.GONE; btnSeeMore?.visibility = View.GONE }
                                }
                            }
                            "STYLE_CATEGORY_VIDEO", "STYLE_CATEGORY_AUDIO_BOOK", "STYLE_CATEGORY_MAGAZINE", "STYLE_CATEGORY_BOOK" -> {
                                if (list.size > 1) {
                                    holder.showSeeMore(v, item)
                                    txtSubtitle?.visibility = View.VISIBLE
                                    txtTitle?.visibility = View.VISIBLE
                                } else {
                                    SectionHeaderViewHolder.hideSeeMore(v)
                                    if (actualCount == 1) { txtSubtitle?.visibility = View.GONE; txtTitle?.visibility = View.GONE; btnSeeMore?.visibility = View.GONE }
                                }
                            }
                            "CONTENT_WITH_TITLE" -> {
                                if (list.size > 6) {
                                    holder.showSeeMore(v, item)
                                    txtSubtitle?.visibility = View.VISIBLE
                                    txtTitle?.visibility = View.VISIBLE
                                } else {
                                    SectionHeaderViewHolder.hideSeeMore(v)
                                    if (actualCount == 1) { txtSubtitle?.visibility = View.GONE; txtTitle?.visibility = View.GONE; btnSeeMore?.visibility = View.GONE }
                                }
                            }
                            else -> holder.showSeeMore(v, item)
                        }
                    }

                    // Runs after the style check, so these segment types hide see-more even when
                    // displayType just showed it.
                    when (item.segmentType) {
                        "POPULAR_CONTENT", "RECOMMEND_CONTENT", "CUSTOM_BANNER" -> {
                            SectionHeaderViewHolder.hideSeeMore(v)
                            if (actualCount == 1) { txtSubtitle?.visibility = View.GONE; txtTitle?.visibility = View.GONE; btnSeeMore?.visibility = View.GONE }
                        }
                    }

                    if (txtTitle != null) {
                        txtTitle.text = item.sectionTitle
                        // The title colour changes only when the stored preference parses;
                        // otherwise the layout's colour stays.
                        val customColor = StringUtils.parseColor(SessionPrefs.getPref("pref_color_section_title"))
                        val contrastColor = customColor
                        if (contrastColor != null) txtTitle.setTextColor(contrastColor)
                    }
                    txtSubtitle?.let { txtSubTitle ->
                        val readText = v.context.getString(R.string.txt_reading_time_label)
                        val defaultSubtitleColor = StringUtils.parseColor(SessionPrefs.getPref("pref_color_section_subtitle"))
                        // The subtitle and secondary colours fall back to red when their
                        // preference is missing or doesn't parse.
                        var subtitleColor = defaultSubtitleColor ?: Color.RED

                        val defaultSecondaryColor = StringUtils.parseColor(SessionPrefs.getPref("pref_color_secondary"))
                        var secondaryColor = defaultSecondaryColor ?: Color.RED

                        val displayType = item.displayType //section key
                        val subscribedStyles = CollectionUtils.listOf(arrayOf("STYLE_LICENSE_AUDIOBOOK", "STYLE_LICENSE_MAGAZINE", "STYLE_LICENSE_VIDEO", "STYLE_LICENSE_BOOK"))

                        val isAvailable = displayType in subscribedStyles
                        val sectionSubtitle = item.sectionSubtitle

                        // Licence styles get a 12sp subtitle and all others 14sp, and this size
                        // applies even when the subtitle ends up hidden.
                        if (isAvailable) {
                            txtSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
                        } else {
                            txtSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
                        }

                        when {
                            isAvailable -> {
                                if (sectionSubtitle != null) {
                                    // The base text colour is the secondary colour, while the
                                    // subtitle colour and the reading-time label go separately to
                                    // buildColoredText for the spanned text.
                                    txtSubTitle.setTextColor(secondaryColor)

                                    val color1 = subtitleColor

                                    val spannedString =
                                        StringUtils.buildColoredText(color1, sectionSubtitle, readText)

                                    txtSubTitle.text = spannedString
                                    txtSubTitle.visibility = View.VISIBLE
                                } else {
                                    txtSubTitle.visibility = View.GONE
                                }
                            }

                            // For non-licence styles a subtitle is shown as plain text in the
                            // subtitle colour. A null subtitle hides the view in every style.
                            sectionSubtitle != null -> {
                                txtSubTitle.text = sectionSubtitle
                                txtSubTitle.setTextColor(subtitleColor)
                                txtSubTitle.visibility = View.VISIBLE
                            }

                            else -> {
                                txtSubTitle.visibility = View.GONE
                            }
                        }
                    }

                    val recycler = v.findViewById<RecyclerView?>(R.id.recyclerSection)
                    if (recycler != null) {
                        // The background is set only when the preference parses, so otherwise the
                        // layout's background stays.
                        val background = StringUtils.parseColor(SessionPrefs.getPref("pref_color_background"))
                        val contrast = background
                        if (contrast != null) recycler.setBackgroundColor(contrast)
                        // A result of 0 from j6_2.i selects a horizontal list backed by
                        // ContentAdapter. Any other value builds a grid backed by
                        // SwipeRefreshListAdapter.
                        if (j6_2.i(item) == 0) {
                            val contentAdapter = ContentAdapter(item, holder.listener, holder.sectionListener)
                            recycler.adapter = contentAdapter
                            val layoutManager = LinearLayoutManager(ctx)
                            layoutManager.orientation = RecyclerView.HORIZONTAL
                            recycler.setLayoutManager(layoutManager)
                            val dt = item.displayType
                            // These slide and search styles get all four padding sides replaced,
                            // STYLE_SLIDE_RELATED_VIDEO changes only the top, and other styles
                            // keep the layout's padding.
                            if (dt in CollectionUtils.mutableListOf(arrayOf("STYLE_SEARCH_RESULT_AUDIO_BOOK", "STYLE_SEARCH_RESULT_CREATOR", "STYLE_SEARCH_RESULT_BOOK", "STYLE_SEARCH_RESULT_TAG", "STYLE_SLIDE_RELATED_BOOK", "STYLE_SLIDE_RECENTLY_READ", "STYLE_SLIDE_SUBCATEGORY", "STYLE_SLIDE_SPONSOR_LARGE", "STYLE_SLIDE_SPONSOR_SMALL"))) {
                                recycler.setPadding(j6_2.b(8), 0, j6_2.b(8), j6_2.b(16))
                            } else if (dt == "STYLE_SLIDE_RELATED_VIDEO") {
                                val topPadding = j6_2.b(-3)
                                recycler.setPadding(recycler.paddingLeft, topPadding, recycler.paddingRight, recycler.paddingBottom)
                            } else if (dt == "STYLE_SLIDE_LEGACY_BOOK_TITLE") {
                                recycler.setPadding(j6_2.b(12), 0, j6_2.b(12), j6_2.b(16))
                            }
                        } else {
                            // An unknown style name is logged and falls back to grid style 10.
                            val gridStyle = try { HomeDisplayStyle.valueOf(item.displayType).viewType } catch (e: IllegalArgumentException) { e.printStackTrace(); 10 }
                            // Takes the shadowed raw sectionData with nulls removed, not only
                            // ContentModel entries.
                            val newAdapter = SwipeRefreshListAdapter(gridStyle, list.filterNotNull(), holder.listener, holder.hasFooter)
                            val adapterType = newAdapter.viewType
                            // The span count comes from the new adapter's own viewType, not from
                            // gridStyle. For example, 2 gives two spans, 109 gives one, and an
                            // unlisted value such as 10 gives three.
                            val spanCount = when (adapterType) {
                                24, 23, 22, 21, 92, 81, 20, 111, 61, 6, 100, 106, 2 -> 2
                                109, 110 -> 1
                                else -> 3
                            }
                            recycler.adapter = newAdapter
                            val gridLayout = GridLayoutManager(ctx, spanCount)
                            // Orientation is decided from gridStyle instead. Styles 2, 6, 100,
                            // 106, 109 and 110 scroll horizontally, so for them the spans become
                            // rows, and style 2 lays out two rows rather than two columns.
                            gridLayout.orientation = if (gridStyle == 100 || gridStyle == 106 || gridStyle == 6 || gridStyle == 109 || gridStyle == 110 || gridStyle == 2) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL
                            recycler.setLayoutManager(gridLayout)
                            recycler.setPadding(j6_2.b(8), j6_2.b(-4), j6_2.b(8), j6_2.b(16))
                            // Style 61 replaces the top padding set just above with j6_2.b(0) and
                            // keeps the other three sides.
                            if (gridStyle == 61) {
                                try { recycler.setPadding(j6_2.b(8), j6_2.b(0), j6_2.b(8), j6_2.b(16)) } catch (e: Throwable) { e.printStackTrace() }
                            }
                        }
                    }
                } catch (e: Throwable) { e.printStackTrace() }

                // Looked up again outside the guarded block, so title sizing still runs when that
                // block threw.
                val txtTitle = v.findViewById<TextView?>(R.id.txtSectionTitle)
                txtTitle?.let { tv ->
                    val base = textSizeBase
                    val width = screenWidth
                    // Any width other than exactly 1080, including null, keeps 28sp, while 1080
                    // gives 28 * 2 = 56sp.
                    if (width == null || width != 1080) tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, base * 1f) else tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, base * 2 * 1f)
                    // The extra height and stylize apply only for base sizes below 28, and stylize
                    // only on Android P and later.
                    if (base < 28) {
                        val lp = tv.layoutParams
                        lp.height = j6_2.b(50)
                        tv.layoutParams = lp
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) ViewUtils.stylize(tv)
                    }
                }
                if (showHeaders) {
                    // Header binding comes after the visibility, colour and size work above, so
                    // anything it sets again takes its values.
                    holder.bindSectionHeader(item)
                    val headerStyle = item.displayType
                    // Grid category sections keep their padding. All other styles lose the bottom
                    // padding on both the title and the inner list.
                    if (headerStyle != "STYLE_CATEGORY_BOOK_GRID") {
                        val pad = j6_2.b(0)
                        val otherMargin = j6_2.b(4)
                        v.findViewById<TextView?>(R.id.txtSectionTitle)?.let { txt ->
                            txt.setPadding(txt.paddingLeft, txt.paddingTop, txt.paddingRight, pad)
                        }
                        v.findViewById<RecyclerView?>(R.id.recyclerSection)?.let { rv ->
                            rv.setPadding(rv.paddingLeft, rv.paddingTop, rv.paddingRight, pad)
                            // The list's layout params are replaced, not edited: width
                            // MATCH_PARENT, height WRAP_CONTENT, and only a top margin set.
                            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            lp.setMargins(0, otherMargin, 0, 0)
                            rv.layoutParams = lp
                        }
                    }
                }
            }
        }
    }

    /**
     * Type 0 gives the empty layout, 31 the square banner pager, and 30 the carousel binding.
     * Types 60 to 63 give the licence section layout with no section listener and no footer, and
     * every other type gives the general section layout with extraListener and compact.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val ctx = parent.context
        val inflater = LayoutInflater.from(ctx)
        val lf = lifecycleOwner
        val fm = fragmentManager
        val viewHolder = if (viewType == 0) {
            val view = inflater.inflate(R.layout.layout_empty_list, parent, false)
            EmptyViewHolder(view)
        } else if (viewType == 31) {
            val view = inflater.inflate(R.layout.layout_banner_square, parent, false)
            BannerViewHolder(view, fm, lf)
        } else if (viewType == 30) {
            val binding = CarouselBinding.inflate(inflater, parent)
            BannerCarouselHolder(binding, fm, lf)
        } else if (viewType == 63 || viewType == 62 || viewType == 61 || viewType == 60) {
            val view = inflater.inflate(R.layout.layout_section_license, parent, false)
            SectionHeaderViewHolder(view, listener, sectionListener = null, hasFooter = false)
        } else {
            val view = inflater.inflate(R.layout.layout_section, parent, false)
            SectionHeaderViewHolder(view, listener, extraListener, compact)
        }
        return viewHolder
    }

    fun setItems(newItems: List<SectionItem<T>>) {
        // An empty list only clears the items, and getItemCount then brings back the single
        // placeholder row.
        if (newItems.isEmpty()) {
            val oldSize = items.size
            items.clear()
            // The placeholder keeps one row: row 0 changes into it and only the rows after it go.
            RecyclerNotifier.notifyRangeChanged(this, oldSize, 1)
        } else {
            val oldSize = items.size
            val newSize = newItems.size
            // Clearing before adding leaves items holding exactly newItems, and both the old and
            // the new counts go to RecyclerNotifier.
            items.clear()
            items.addAll(newItems)
            RecyclerNotifier.notifyRangeChanged(this, oldSize, newSize)
        }
    }
}
