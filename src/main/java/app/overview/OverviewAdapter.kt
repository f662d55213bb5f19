/*
 * Feeds the overview screen's RecyclerView with an optional banner carousel row followed by one
 * row per section. The owner fills featured and sections through setFeatured, setSections or
 * setSectionsFiltered, each of which replaces the whole list and passes the old and new sizes to
 * RecyclerNotifier. getItemViewType turns each position into a view type from the section's type
 * or content type, and onCreateViewHolder builds the matching holder. onBindViewHolder fills that
 * holder with a fresh horizontal child adapter and layout manager, and tints titles and buttons
 * with the color stored under pref_color_title.
 */
package app.overview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import api.response.CustomHomeResponse
import api.response.ListClientOverviewsResponse
import app.banner.BannerCarouselHolder
import app.catalog.CatalogActionListener
import app.content.SectionType
import app.media.RecyclerNotifier
import app.media.StringUtils
import app.session.SessionPrefs
import com.telvatix.elibrary.android.R
import app.group.GroupBinding
import app.ui.binding.ButtonRecyclerBinding
import app.ui.binding.ButtonRecyclerBinding2
import app.ui.binding.ButtonRecyclerTextBinding

class OverviewAdapter(
    val listener: OverviewCallbacks,
    val fragmentManager: FragmentManager,
    val lifecycle: Lifecycle
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Sections in display order. Index i sits at adapter position i, or at i + 1 when featured
     * holds any banner.
     */
    val sections = arrayListOf<ListClientOverviewsResponse.OverviewHome>()
    /**
     * All banners share a single carousel row at position 0. When this list is empty, that row
     * does not exist.
     */
    val featured = arrayListOf<CustomHomeResponse.Banner2>()

    /**
     * One row per section plus one shared row for all banners. For example, 2 banners and 3
     * sections give 4 rows, while no banners and 3 sections give 3.
     */
    override fun getItemCount(): Int {
        return sections.size + (if (featured.isNotEmpty()) 1 else 0)
    }
    
    /**
     * Maps a position to a view type that onCreateViewHolder understands: 0 for the banner row, 3
     * or 2 for the section types matched below, and otherwise 4, 5 or 1 from the content type.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0 && featured.isNotEmpty()) {
            return 0
        }
        // Removes the banner row's offset, so with banners present, position 3 reads sections[2].
        val ptn = if (featured.isNotEmpty()) position - 1 else position
        val item = sections[ptn]
        // A type with no match in LOOKUP gives a null ordinal and falls through to the
        // content-type branch below.
        val tpi = SectionType.LOOKUP.find(item.type ?: "")
        // Section types are matched by their position in the enum
        return when(tpi?.ordinal) {
            // Ordinals 12 and 13 get the category-style row, built as a BookViewHolder, and 14
            // gets the double-style row, built as an OverviewGroupViewHolder.
            12, 13 -> 3
            14 -> 2
            else -> item.contentType.viewTypeFor()
        }
    }

    companion object {
        /**
         * Maps contentType to a view type: video gives 4, podcast gives 5, and any other value,
         * null included, gives 1 for the single-style row.
         */
        fun String?.viewTypeFor(): Int {
            return when(this) {
                "video" -> 4
                "podcast" -> 5
                else -> 1
            }
        }
    }

    /**
     * Builds the holder for a view type coming from getItemViewType. Any value outside 1 to 5,
     * which includes the banner row's 0, gets a BannerCarouselHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Each row binding is built by hand; a missing child view reports its resource name
        when (viewType) {
            1 -> {
                // Inflated without attaching to parent, because RecyclerView adds the row itself.
                val view = inflater.inflate(R.layout.layout_overview_single_style_item, parent, false)
                // missingId always names the next view to be looked up, so the message names the
                // first absent one. For example, a layout with btnSeeMore but no
                // recyclerSingleStyle reports recyclerSingleStyle.
                var missingId = R.id.btnSeeMore
                val button = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.btnSeeMore) as Button?
                if (button != null) {
                    missingId = R.id.recyclerSingleStyle
                    val recycler = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.recyclerSingleStyle) as RecyclerView?
                    if (recycler != null) {
                        val title = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.txtTitle) as TextView?
                        if (title != null) {
                            return ListItemViewHolder(
                                ButtonRecyclerTextBinding(view as LinearLayout, button, recycler, title),
                                listener
                            )
                        }
                        missingId = R.id.txtTitle
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                // A row that lacks any required view fails at once instead of binding a partial
                // layout.
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            2 -> {
                val view = inflater.inflate(R.layout.layout_overview_double_style_item, parent, false)
                // This branch checks the recycler first. The default is therefore txtTitle, and it
                // switches only when the recycler is absent.
                var missingId = R.id.txtTitle
                val recycler = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.recyclerDoubleStyle) as RecyclerView?
                if (recycler != null) {
                    val title = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.txtTitle) as TextView?
                    if (title != null) {
                        return OverviewGroupViewHolder(
                            GroupBinding(view as LinearLayout, recycler, title),
                            listener
                        )
                    }
                } else {
                    missingId = R.id.recyclerDoubleStyle
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            3 -> {
                // Uses the same lookup order as the single-style row: button, then recycler, then
                // title.
                val view = inflater.inflate(R.layout.layout_overview_category_style_item, parent, false)
                var missingId = R.id.btnSeeMore
                val button = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.btnSeeMore) as Button?
                if (button != null) {
                    missingId = R.id.recyclerCategoryStyle
                    val recycler = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.recyclerCategoryStyle) as RecyclerView?
                    if (recycler != null) {
                        val title = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.txtTitle) as TextView?
                        if (title != null) {
                            return BookViewHolder(
                                ButtonRecyclerBinding(view as LinearLayout, button, recycler, title),
                                listener
                            )
                        }
                        missingId = R.id.txtTitle
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            4 -> {
                val view = inflater.inflate(R.layout.layout_overview_video_style_item, parent, false)
                var missingId = R.id.btnSeeMore
                val button = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.btnSeeMore) as Button?
                if (button != null) {
                    missingId = R.id.recyclerVideo
                    val recycler = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.recyclerVideo) as RecyclerView?
                    if (recycler != null) {
                        val title = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.txtTitle) as TextView?
                        if (title != null) {
                            return OverviewSectionViewHolder(
                                app.carousel.CarouselBinding(view as LinearLayout, button, recycler, title, 1),
                                listener
                            )
                        }
                        missingId = R.id.txtTitle
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            5 -> {
                val view = inflater.inflate(R.layout.layout_overview_podcast_style_item, parent, false)
                var missingId = R.id.btnSeeMore
                val button = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.btnSeeMore) as Button?
                if (button != null) {
                    missingId = R.id.recyclerPodcast
                    val recycler = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.recyclerPodcast) as RecyclerView?
                    if (recycler != null) {
                        val title = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.txtTitle) as TextView?
                        if (title != null) {
                            return CategoryGridViewHolder(
                                ButtonRecyclerBinding2(view as LinearLayout, button, recycler, title),
                                listener
                            )
                        }
                        missingId = R.id.txtTitle
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            else -> {
                // The banner row uses a generated binding and also needs the fragment manager and
                // lifecycle handed to this adapter.
                return BannerCarouselHolder(
                    app.binding.CarouselBinding.inflate(inflater, parent),
                    fragmentManager,
                    lifecycle
                )
            }
        }
    }
    
    /**
     * The banner row returns early. Every other row reads the section at the offset position and
     * is set up according to its holder's class.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position == 0 && featured.isNotEmpty()) {
            // Banners whose toContentInfo returns null are dropped, and the carousel gets a new
            // list on every bind.
            val featuredNow = featured
                .mapNotNullTo(ArrayList()) { it.toContentInfo() }
            (holder as? BannerCarouselHolder)?.bindBanners(featuredNow)
            return
        }
        // Uses the same offset as getItemViewType, so both methods read the same section for a
        // given position.
        val ptn = if (featured.isNotEmpty()) position - 1 else position
        val item = sections[ptn]
        when (holder) {
            is BookViewHolder -> {
                // Category rows read categories rather than contents, and a null list becomes
                // empty.
                val categories = item.categories ?: arrayListOf()
                with(holder.binding) {
                    this.title.text = item.title ?: "-"
                    val cKeeper = CategoryAdapter(categories, holder.listener)
                    // A new CategoryAdapter is set on every bind, so a recycled row shows only the
                    // current section's items.
                    recycler.adapter = cKeeper
                    
                    val grid = LinearLayoutManager(recycler.context)
                    // Horizontal, so the row scrolls sideways inside the vertical overview list.
                    grid.orientation = LinearLayoutManager.HORIZONTAL
                    recycler.layoutManager = grid
                    // This row shows its button whatever the category count.
                    button.visibility = View.VISIBLE
                    button.setOnClickListener(RetryClickListener(holder))
                    // The title color is read and parsed on every bind. If no color parses, the
                    // button and title keep whatever colors they already have.
                    val cPr = StringUtils.parseColor(SessionPrefs.getString("pref_color_title"))?.toInt()
                    cPr?.let {
                        button.setTextColor(it)
                        this.title.setTextColor(it)
                    }
                }
            }
            is CategoryGridViewHolder -> {
                val contents = item.contents ?: arrayListOf()
                with(holder.binding) {
                    // The see-more button shows only when the section has at least one content.
                    button.visibility = if (contents.isNotEmpty()) View.VISIBLE else View.GONE
                    val la = CatalogActionListener(item, 1, holder)
                    button.setOnClickListener(la)
                    this.txtLabel.text = item.title ?: "-"
                    
                    // PodcastAdapter receives the whole section rather than just its contents.
                    val cKeeper = PodcastAdapter(item, holder.listener)
                    recyclerView.adapter = cKeeper
                    
                    val grid = LinearLayoutManager(recyclerView.context)
                    grid.orientation = LinearLayoutManager.HORIZONTAL
                    recyclerView.layoutManager = grid
                    
                    val cPr = StringUtils.parseColor(SessionPrefs.getString("pref_color_title"))?.toInt()
                    cPr?.let {
                        button.setTextColor(it)
                        this.txtLabel.setTextColor(it)
                    }
                }
            }
            is OverviewGroupViewHolder -> {
                val contents = item.contents ?: arrayListOf()
                // The span count is the content count kept between 1 and 2, since a grid takes no
                // fewer than 1. For example, 0 or 1 item gives 1 row and 5 items give 2 rows.
                val spanCount = contents.size.coerceIn(1, 2)
                with(holder.binding) {
                    (this.title as TextView).text = item.title ?: "-"
                    // Null contents are removed before they reach DoubleRowAdapter.
                    val cKeeper = DoubleRowAdapter(contents.filterNotNull(), holder.callbacks)
                    (this.recycler as RecyclerView).adapter = cKeeper
                    
                    val grid = GridLayoutManager(this.recycler.context, spanCount)
                    // With horizontal orientation, the span count sets the number of rows, not
                    // columns.
                    grid.orientation = LinearLayoutManager.HORIZONTAL
                    (this.recycler as RecyclerView).layoutManager = grid
                    val cPr = StringUtils.parseColor(SessionPrefs.getString("pref_color_title"))?.toInt()
                    cPr?.let {
                        (this.title as TextView).setTextColor(it)
                    }
                }
            }
            is ListItemViewHolder -> {
                val contents = item.contents ?: arrayListOf()
                // A section whose type is exactly NewContent shows the button regardless of its
                // size.
                val isNewContent = item.type == "NewContent"
                with(holder.binding) {
                    // The button is hidden only for fewer than 4 contents outside NewContent. For
                    // example, 3 contents hide it, while 3 NewContent contents or 4 contents of
                    // any type show it.
                    button.visibility = if (contents.size < 4 && !isNewContent) View.GONE else View.VISIBLE
                    val la = ContentClickListener(item, holder, contents)
                    button.setOnClickListener(la)
                    this.txtLabel.text = item.title ?: "-"
                    
                    // SingleBookAdapter also receives the section type along with the contents.
                    val cKeeper = SingleBookAdapter(contents, holder.listener, item.type)
                    recyclerView.adapter = cKeeper
                    
                    val grid = LinearLayoutManager(recyclerView.context)
                    grid.orientation = LinearLayoutManager.HORIZONTAL
                    recyclerView.layoutManager = grid
                    
                    val cPr = StringUtils.parseColor(SessionPrefs.getString("pref_color_title"))?.toInt()
                    cPr?.let {
                        button.setTextColor(it)
                        this.txtLabel.setTextColor(it)
                    }
                }
            }
            is OverviewSectionViewHolder -> {
                val contents = item.contents ?: arrayListOf()
                with(holder.binding) {
                    // The button appears only with 2 or more contents, so a single content hides
                    // it.
                    val containDouble = if (contents.size > 1) View.VISIBLE else View.GONE
                    button.visibility = containDouble
                    
                    (button as Button).setOnClickListener(RowClickListener(item, holder, 0))
                    (this.title as TextView).text = item.title ?: "-"
                    // OverviewVideoAdapter receives the whole section rather than just its
                    // contents.
                    val cKeeper = OverviewVideoAdapter(item, holder.callback)
                    (this.recycler as RecyclerView).adapter = cKeeper
                    
                    val list = LinearLayoutManager(this.recycler.context)
                    list.orientation = LinearLayoutManager.HORIZONTAL
                    (this.recycler as RecyclerView).layoutManager = list
                    val cPr = StringUtils.parseColor(SessionPrefs.getString("pref_color_title"))?.toInt()
                    cPr?.let {
                        (button as Button).setTextColor(it)
                        (this.title as TextView).setTextColor(it)
                    }
                }
            }
        }
    }
    
    /**
     * Replaces all banners. pos holds the old count, taken before clear, and is passed with the
     * new count to RecyclerNotifier.
     */
    fun setFeatured(items: List<CustomHomeResponse.Banner2>) {
        val current = featured
        val pos = current.size
        current.clear()
        // filterNotNull builds a new list, so later changes to items do not reach featured.
        current.addAll(items.filterNotNull())
        RecyclerNotifier.notifySizeChanged(this, pos, current.size)
    }
    
    /**
     * Uses the same replace-and-notify steps as setFeatured, dropping null sections but doing no
     * filtering by content.
     */
    fun setSections(items: List<ListClientOverviewsResponse.OverviewHome?>) {
        val current = sections
        val pos = current.size
        current.clear()
        current.addAll(items.filterNotNull())
        RecyclerNotifier.notifySizeChanged(this, pos, current.size)
    }
    
    /**
     * Replaces sections, keeping only those with something to show. For example, a Categories
     * section with an empty categories list is dropped even when it has contents. Any other type,
     * null included, is kept only when its contents list is non-empty.
     */
    fun setSectionsFiltered(
        items: List<ListClientOverviewsResponse.OverviewHome?>,
        andNotify: Boolean
    ) {
        val current = sections
        val pos = current.size
        current.clear()
        for (item in items.filterNotNull()) {
            when(item.type) {
                "Categories" -> {
                    if (item.categories.isNullOrEmpty().not()) {
                        current.add(item)
                    }
                }
                else -> {
                    if (item.contents.isNullOrEmpty().not()) {
                        current.add(item)
                    }
                }
            }
        }
        if (andNotify) {
            // Old and new sizes are both passed so the notifier can cover the rows that were added or
            // removed. When andNotify is false the caller must refresh the list itself.
            RecyclerNotifier.notifySizeChanged(this, pos, current.size)
        }
    }
}
