/*
 * Shows content or category items in a RecyclerView with one layout and binding chosen for the
 * whole list by the constructor's viewType. An empty list gets a single placeholder row instead.
 * When a listener is given, construction subscribes to a progress view model's progress and flag
 * data. Download updates then reach rows through holdersById, which onBindViewHolder fills by
 * license id for the license view types. onCreateViewHolder maps the type to a layout, and
 * onBindViewHolder routes each item to the matching bind method. CategoryItem entries are wrapped
 * in a ContentModel carrying only their cover image.
 */
package app.events

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import app.banner.BookListViewHolder
import app.banner.HideMenuClickListener
import app.banner.ImageMenuClickListener
import app.banner.OwnerLongClickListener
import app.content2.ContentModel
import app.media.StringUtils
import app.model2.CategoryItem
import app.rental.ui.setCoverTransition
import app.session.SessionPrefs
import app.util.DimensionUtils

import com.google.android.gms.internal.measurement.j6_2
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.R.id as ViewIds

/**
 * [RecyclerView.Adapter] that shows content items, or an empty placeholder when the list is empty.
 */
class SwipeRefreshListAdapter<T : Any>(
    val viewType: Int,
    list: List<T>?,
    private val listener: ListCallbacks?,
    val highlighted: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Filled from the constructor list by addAll, so later changes to the passed list are not seen
     * here.
     */
    val items: MutableList<T> = mutableListOf()

    /**
     * Maps a license id to the holder last bound for it. Entries are added or overwritten but
     * never removed in this class.
     */
    val holdersById = mutableMapOf<String, RecyclerView.ViewHolder>()

    init {
        // A null list leaves items empty, which yields the placeholder row.
        list?.run {
            items.clear()
            items.addAll(this)
        }
       // Without a listener there is no lifecycle owner, so no progress observers are registered.
       listener?.run {
           // The view model is scoped to listener.selectionState, so adapters using the same owner
           // share one ProgressViewModel and its data.
           val progressViewModel =
               ViewModelProvider(selectionState, ProgressViewModelFactory()).get(ProgressViewModel::class.java)
           // subscribe to download progress
           val downloadProgress = progressViewModel.progressData
           // Observing with the owner ties the subscription to its lifecycle: updates arrive only
           // while it is active, and the observer is dropped when it is destroyed.
           downloadProgress.observe(
               listener.selectionState,
               Observer(ProgressUpdateHandler(this@SwipeRefreshListAdapter as SwipeRefreshListAdapter<Any>))
           )
           val downloadFlag = progressViewModel.flagData
           // Flag updates go to DownloadFlagHandler with the same adapter, so both handlers see
           // the same holdersById.
           downloadFlag.observe(
               listener.selectionState,
               Observer(DownloadFlagHandler(this@SwipeRefreshListAdapter as SwipeRefreshListAdapter<Any>))
           )
       }
    }

    /**
     * Create new views (invoked by the layout manager)
     * Inflates the appropriate layout according to the ViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Despite its name, this holds a LayoutInflater built from the parent's context.
        val context = LayoutInflater.from(parent.context)
        return when (viewType) {
                // Type 0 comes only from getItemViewType when items is empty. Because getItemCount
                // reports at least one row, position 0 then gets this placeholder.
                0 -> context.inflate(R.layout.layout_empty_list, parent, false)
                    .let(::EmptyViewHolder)
                else -> when(viewType) {
                    22 -> R.layout.layout_category_podcast_max_width
                    21 -> R.layout.layout_category_video_max_width
                    111, 20, 23, 24 -> R.layout.layout_category_book_max_width
                    81, 92 -> R.layout.layout_video_max_width
                    4, 93, 91, 43 -> R.layout.layout_favourite_book_text_max_width
                    45 -> R.layout.layout_favourite_book_button_text_max_width
                    44 -> R.layout.layout_favourite_book_max_width
                    40, 41 -> R.layout.layout_favourite_book_max_width
                    2 -> R.layout.layout_popular
                    6 -> R.layout.layout_legacy_popular
                    60, 62 -> R.layout.layout_license_book_max_width
                    61 -> R.layout.layout_license_video_max_width
                    63 -> R.layout.layout_license_audiobook_max_width
                    42 -> R.layout.layout_favourite_book_list
                    100 -> R.layout.layout_content
                    101 -> R.layout.layout_content_with_title_max_width
                    102 -> R.layout.layout_content_with_rank_title_max_width
                    106 -> R.layout.layout_content_list_with_rank
                    109 -> R.layout.layout_content_bannersquare_max_width
                    110 -> R.layout.layout_content_banner_rectangle_max_width
                    else -> R.layout.layout_book_max_width
                }.let { context.inflate(it, parent, false) }.let { BookListViewHolder(it, listener) }
            }
    }

    /**
     * Replaces the contents of a view (invoked by the layout manager)
     * select the appropriate binding view holder
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Branches are tried in order, so the empty case wins before any item lookup at position
        // 0.
        when {
            (items.size == 0 && position == 0) -> (holder as? EmptyViewHolder)?.showEmpty()
            // Only BookListViewHolder rows are bound. Any other holder falls to the final branch
            // untouched.
            holder is BookListViewHolder -> {
                // Only type 42 passes this flag on.
                val last = position == items.lastIndex
                val item = items[position]
                // Collects the contentId of every ContentModel in the list and passes it to each
                // bind call. Other entries and null ids are dropped, and the list is rebuilt on
                // every bind.
                val contentIdList = items.mapNotNull {
                    when (it) {
                        is ContentModel -> it.contentId
                        else -> null
                    }
                }
                // The adapter's single viewType is used, not the holder's, since all item rows
                // share it.
                when (viewType) {
                    24, 23, 22, 21, 20, 111 -> {
                        Log.d("catLogTestSwipeRf", item.toString())
                        when {
                            item is CategoryItem -> holder.bindCategory(item)
                            // The item is first reduced by ContentModel.toSummary. When that
                            // yields null, the row falls back to bindBookDetails(null, null).
                            item is ContentModel -> ContentModel.toSummary(item)
                                ?.let { query -> holder.bindCategory(query) }
                                ?: holder.bindBookDetails(null, null)
                            else -> holder.bindBookDetails(null, null)
                        }
                    }
                    // Items that are neither ContentModel nor CategoryItem match no branch and are
                    // not bound.
                    81, 92 -> when(item) {
                        is ContentModel -> item.run { holder.bindVideoItem(this, contentIdList) }
                        is CategoryItem -> holder.bindVideoItem(
                            ContentModel(coverImage = item.coverImage), contentIdList
                        )
                    }
                    61 -> {
                        // This cast sits outside the try, so a non-ContentModel item throws from
                        // onBindViewHolder.
                        val content = item as ContentModel
                        // Registering by license id lets progress updates find this row later.
                        content.licenseId?.let { holdersById.put(it, holder) }
                        // Any failure below is printed. Whatever was already set on the row stays
                        // as it is.
                        try {
                            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                            val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(-1, -2)
                            // alternate the side margins between neighbouring items
                            if (holder.adapterPosition % 2 == 0) {
                                // Even positions take b(2) left and b(-2) right, and odd positions
                                // swap them. An adapterPosition of -1 gives -1 % 2 == -1, so it
                                // takes the odd branch.
                                params.setMargins(j6_2.b(2), 0, j6_2.b(-2), 0)
                            } else {
                                params.setMargins(j6_2.b(-2), 0, j6_2.b(2), 0)
                            }
                            val itemView = holder.itemView
                            itemView.layoutParams = params
                            // progression is scaled before rounding, so 0.42 becomes 42.0 before
                            // DimensionUtils.round.
                            val percent = DimensionUtils.round(content.progression * 100)
                            val percentText = "$percent%"
                            itemView.setCoverTransition(content.contentId, content.coverImage)
                            // A percent of zero or less shows empty text rather than "0%".
                            itemView.findViewById<TextView>(ViewIds.txtPercentage)?.let { percentageView ->
                                percentageView.text = if (percent <= 0) "" else percentText
                                // If the preference does not parse to a colour, the layout's own
                                // text colour stays.
                                StringUtils.parseColor(SessionPrefs.getString("pref_color_license_progress"))
                                    ?.let { percentageView.setTextColor(it.toInt()) }
                            }
                            itemView.findViewById<TextView>(ViewIds.txtTimeLeft)?.let { timeLeftView ->
                                timeLeftView.text = content.expireDate?.let { j6_2.q(it) } ?: ""
                                StringUtils.parseColor(SessionPrefs.getString("pref_color_license_expire"))
                                    ?.let { timeLeftView.setTextColor(it.toInt()) }
                            }
                            itemView.findViewById<TextView>(ViewIds.txtTime)?.let { timeView ->
                                val duration = content.mediaLength ?: 0L
                                // A positive mediaLength is formatted with j6_2.g. Otherwise
                                // duration is formatted, and a missing value shows "0:00".
                                if (duration > 0L) {
                                    timeView.text = content.mediaLength?.let { j6_2.g(it) } ?: "0:00"
                                } else {
                                    timeView.text = content.duration?.let { StringUtils.formatTime(it) } ?: "0:00"
                                }
                            }
                            val returnDeleteView = itemView.findViewById<ImageView>(ViewIds.btnReturnDelete)
                            // If the layout lacks btnReturnDelete, this call throws and the catch
                            // skips the row click and long-click listeners.
                            itemView.findViewById<ImageView>(ViewIds.btnReturnDelete)
                                .setOnClickListener(ImageMenuClickListener(holder, content, returnDeleteView))
                            itemView.setOnClickListener(HideMenuClickListener(itemView, holder, content))
                            itemView.setOnLongClickListener(OwnerLongClickListener(holder, content))
                        } catch (throwable: Throwable) {
                            throwable.printStackTrace()
                        }
                    }
                    // As in the branches below, a CategoryItem is bound as a ContentModel holding
                    // only its cover image, so its other fields keep their defaults.
                    45 -> when(item) {
                        is ContentModel -> holder.bindBookTitles(item, contentIdList)
                        is CategoryItem -> holder.bindBookTitles(
                            ContentModel(coverImage = item.coverImage), contentIdList
                        )
                    }
                    44 -> when(item) {
                        is ContentModel -> holder.bindFavouriteToggle(item, contentIdList)
                        is CategoryItem -> holder.bindFavouriteToggle(
                            ContentModel(coverImage = item.coverImage), contentIdList
                        )
                    }
                    91, 4, 93, 43 -> when(item) {
                        is ContentModel -> holder.bindFavouriteSummary(item, contentIdList)
                        is CategoryItem -> holder.bindFavouriteSummary(
                            ContentModel(coverImage = item.coverImage), contentIdList
                        )
                    }
                    // Type 41 binds like 91, 4, 93 and 43 but is inflated with the layout used for
                    // 40 and 44.
                    41 -> when(item) {
                        is ContentModel -> holder.bindFavouriteSummary(item, contentIdList)
                        is CategoryItem -> holder.bindFavouriteSummary(
                            ContentModel(coverImage = item.coverImage), contentIdList
                        )
                    }
                    40 -> when(item) {
                        is ContentModel -> holder.bindFavouriteCompact(item, contentIdList)
                        is CategoryItem -> holder.bindFavouriteCompact(
                            ContentModel(coverImage = item.coverImage), contentIdList
                        )
                    }
                    2 -> when(item) {
                        is ContentModel -> holder.bindPopularBook(item, contentIdList)
                        is CategoryItem -> holder.bindPopularBook(
                            ContentModel(coverImage = item.coverImage), contentIdList
                        )
                    }
                    // Types 6 and 106 share bindLegacyPopularBook, which receives the adapter's
                    // highlighted flag.
                    6 -> bindWithFlag(holder, raw = item, downloadId = contentIdList)
                    // Bound through the BookListViewHolder class with the holder passed in, rather
                    // than as a method on the holder.
                    100 -> when(item) {
                        is ContentModel -> BookListViewHolder.bindPopularBookImage(holder, item, contentIdList)
                        is CategoryItem -> BookListViewHolder.bindPopularBookImage(holder,
                            ContentModel(coverImage = item.coverImage), contentIdList
                        )
                    }
                    102 -> when(item) {
                        is ContentModel -> holder.bindLegacyPopularRank(item, contentIdList)
                        is CategoryItem -> holder.bindLegacyPopularRank(ContentModel(coverImage = item.coverImage), contentIdList)
                    }
                    106 -> bindWithFlag(
                        holder, raw = item, downloadId = contentIdList
                    )
                    // Types 109 and 110 bind the same way and differ only in their square or
                    // rectangle layout.
                    109, 110 -> bindBasic(
                        holder, raw = item, downloadId = contentIdList
                    )
                    // Type 10 has no layout entry, so it is inflated with the fallback layout. A
                    // non-ContentModel item makes the cast throw.
                    10 -> holder.bindBookDetails(item as ContentModel, contentIdList)
                    // The holder is registered before binding, so progress arriving afterwards
                    // finds it. The cast after the type check still throws for other item types.
                    63 -> {
                        if (item is ContentModel) {
                            val licenseId = item.licenseId
                            licenseId?.let { holdersById.put(licenseId, holder) }
                        }
                        holder.bindDownloadProgress(item as ContentModel)
                    }
                    // Same registration as type 63, followed by the sample-progress binding.
                    62, 60 -> {
                        if (item is ContentModel) {
                            val licenseId = item.licenseId
                            licenseId?.let { holdersById.put(licenseId, holder) }
                        }
                        holder.bindSampleProgress(item as ContentModel)
                    }
                    // Type 42 is the only one that tells its binder whether the row is the last
                    // item.
                    42 -> bindContent(raw = item, holder = holder, downloadId = contentIdList, last = last)
                    else -> holder.bindBookDetails(null, null)
                }
            }
            else -> null
        }
    }

    /**
     * Items that are neither ContentModel nor CategoryItem leave the row unbound.
     */
    private fun bindBasic(
        holder: BookListViewHolder,
        raw: Any?,
        downloadId: List<String>
    ) {
        when (raw) {
            is ContentModel -> holder.bindLegacyBanner(raw, downloadId)
            is CategoryItem -> holder.bindLegacyBanner(ContentModel(coverImage = raw.coverImage), downloadId)
            else -> null
        }
    }

    /**
     * Reads the adapter's highlighted field, which is why it is not in the companion.
     */
    private fun bindWithFlag(
        holder: BookListViewHolder,
        raw: Any?,
        downloadId: List<String>
    ) {
        when (raw) {
            is ContentModel -> holder.bindLegacyPopularBook(raw, downloadId, highlighted)
            is CategoryItem -> holder.bindLegacyPopularBook(ContentModel(coverImage = raw.coverImage), downloadId, highlighted)
            else -> null
        }
    }

    /**
     * Get the size of the list
     */
    override fun getItemCount(): Int = Math.max(1, items.size)

    /**
     * Get view type of the item
     */
    override fun getItemViewType(position: Int): Int =
        if (position == 0 && items.isEmpty()) 0 else viewType

    /**
     * bindContent lives here because it uses no adapter state.
     */
    companion object {
        /**
         * Passes last through so bindFavouriteBookList knows whether it is binding the final row.
         */
        private fun bindContent(
            raw: Any?,
            holder: BookListViewHolder,
            downloadId: List<String>,
            last: Boolean
        ) {
            when (raw) {
                is ContentModel -> raw.run {
                    holder.bindFavouriteBookList(
                        this, downloadId, last
                    )
                }
                is CategoryItem -> raw.run {
                    holder.bindFavouriteBookList(
                        ContentModel(coverImage = this.coverImage), downloadId, last
                    )
                }
                else -> null
            }
        }
    }

}
