/*
 * Feeds a RecyclerView with the signed-in user's licenses and picks one of three row layouts by
 * content type. applyData keeps only licenses whose clientId matches the session user name, stores
 * them in allItems, sorts a copy into visibleItems and redraws every row. Counts, view types and
 * bindings all read visibleItems. The Filter narrows allItems into visibleItems by author or
 * title. Book rows register their holder in holderById so that other code can reach a row by
 * licenseId, and removeDownload prunes the downloads list.
 */
package app.home

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.content3.License
import app.files.SessionUtils
import app.media.formatDuration
import app.media.loadImage
import app.media.loadThumbnail
import app.media.textMatches
import app.model.BookDownloadingModel
import app.model.LicenseModel
import app.ui.binding.ItemBookBinding
import app.ui.binding.ItemPodcastBinding
import app.ui.binding.ItemVideoBinding
import com.google.android.gms.internal.measurement.j6_2
import com.telvatix.elibrary.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.Locale
import kotlin.math.ceil

class MemberBooksAdapter(
    private val listener: RecentlyReadListener,
    private val progressUpdateListener: ProgressListener
) : ListAdapter<LicenseModel, RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder(MemberBooksDiffCallback()).build()
), Filterable {

    /**
     * Selects the comparator in applyData: 1 is ByLastReadingDescComparator, 2 is expireDate, 3 is
     * title, 4 is ByRegisterDateDescComparator, and anything else is ByAuthorNameComparator.
     */
    private val sortMode = 1
    /**
     * Unsorted licenses of the current user from the last applyData call; the Filter always
     * searches this full set.
     */
    val allItems = ArrayList<License>()
    /**
     * Licenses actually displayed, in sorted or filtered order. It starts empty because allItems
     * is empty when this copy is made.
     */
    val visibleItems = ArrayList(allItems)
    /**
     * Maps licenseId to the book-layout holder most recently bound for it; video and podcast
     * holders are never added.
     */
    val holderById = LinkedHashMap<String, MemberBookViewHolder>()

    /**
     * Downloading entries; removeDownload drops those whose licenseId matches.
     */
    val downloads = ArrayList<BookDownloadingModel>()

    /**
     * Main-thread scope whose SupervisorJob keeps one failing child from cancelling the others.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    fun applyData(newData: List<License>) {

        // Licenses of other user names are dropped, so empty input or no match leaves both lists
        // empty.
        val filtered = newData.filter {
            it.clientId == SessionUtils.getUserName()
        }

        allItems.clear()
        allItems.addAll(filtered)

        val items = when (sortMode) {
            1 -> allItems.sortedWith(ByLastReadingDescComparator())
            2 -> allItems.sortedWith(ByDateComparator())
            3 -> allItems.sortedWith(ByNumberComparator())
            4 -> allItems.sortedWith(ByRegisterDateDescComparator())
            else -> allItems.sortedWith(ByAuthorNameComparator())
        }

        visibleItems.clear()
        visibleItems.addAll(items)
        // Full redraw: every row is rebound against the new visibleItems.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        // View types come from getItemViewType: 1 is video, 2 is podcast, and anything else uses
        // the book layout.
        return if(viewType == 1) {
            RecentReadViewHolder(ItemVideoBinding.inflate(inflater, parent, false), listener)
        } else if(viewType == 2) {
            BookViewHolder3(ItemPodcastBinding.inflate(inflater, parent, false), listener)
        } else {
            MemberBookViewHolder(ItemBookBinding.inflate(inflater, parent, false), listener)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = visibleItems[position]
        // Exact, case-sensitive comparison, so "Video" or any other value falls through to type 0.
        if(item.contentType == "video") {
            return 1
        } else if(item.contentType == "podcast") {
            return 2
        } else {
            return 0
        }
    }

    override fun getItemCount(): Int {
        return visibleItems.size
    }

    fun indexOfId(bookId: String): Int {
        // Returns the last matching position, or -1 when the license is not visible, for example
        // after being filtered out.
        return visibleItems.indexOfLast {
            it.licenseId == bookId
        }
    }

    fun removeDownload(bookId: String) {
        // Rebuilds the same list instance in place; an id that is not present leaves the contents
        // unchanged.
        downloads
            .filter { it.licenseId != bookId }
            .also {
                downloads.clear()
                downloads.addAll(it)
            }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        val item = visibleItems[index]

        when (holder) {
            is MemberBookViewHolder -> {
                // Registering the holder here lets HideDownloadProgressAction find this row by
                // licenseId.
                holderById[item.licenseId] = holder
                holder.searchText = item.licenseId
                with(holder.binding) {

                    // Holders are reused, so the progress bar is hidden again on every bind.
                    progressDownload.isVisible = false
                    // A progression of 0.423 gives ceil(42.3) = 43 and the label "43%"; zero or
                    // below leaves the label empty.
                    val percent = ceil(item.progression * 100f).toInt()
                    val percentText = if (percent > 0) "${percent}%" else ""
                    txtPercentage.text = percentText

                    val rightToLeft = j6_2.q(item.expireDate) ?: "-"
                    txtTimeLeft.text = rightToLeft

                    imgSample.isVisible = textMatches("Sample", item.licenseType)

                    if (item.fileType == "epub") {
                        imgTag.setImageResource(R.drawable.ic_tag_epub)
                    } else if (item.fileType == "pdf") {
                        imgTag.setImageResource(R.drawable.ic_tag_pdf)
                    }

                    // Covers of licenses not yet downloaded are drawn at half opacity.
                    val alpha = if (item.isDownloaded()) {
                        1f
                    } else {
                        .5f
                    }

                    imgCover.alpha = alpha

                    imgCover.loadImage(item.coverImage, fade = false)

                    // Listeners are replaced on every bind, so they capture the current item and
                    // not one from a recycled row.
                    imgCover.setOnClickListener(
                        ThumbnailClickListener(
                            imgCover,
                            holder,
                            item
                        ))
                    imgCover.setOnLongClickListener(
                        ItemLongClickListener(
                            holder,
                            item
                        ))
                }
            }
            is RecentReadViewHolder -> {
                with(holder.binding) {
                    txtTimeLeft.text = j6_2.q(item.expireDate) ?: "-"
                    txtDuration.text = item.duration.formatDuration()
                    // Black stays behind the cover until the loadImage callback switches the
                    // background to transparent.
                    imgCover.setBackgroundColor(holder.blackColor)
                    imgCover.alpha = 1f
                    imgCover.loadImage(item.coverImage, fade = false) {
                        imgCover.setBackgroundColor(holder.transparentColor)
                    }
                    imgCover.setOnClickListener(
                        ImageFadeBClickListener(
                            imgCover,
                            holder,
                            item
                        ))
                    imgCover.setOnLongClickListener(
                        SecondaryItemLongClickBListener(
                            holder,
                            item
                        ))
                }
            }

            is BookViewHolder3 -> {
                with(holder.binding) {
                    txtTimeLeft.text = j6_2.q(item.expireDate) ?: "-"
                    // Starts on primaryColor; loadThumbnail receives a BackgroundColorUpdater
                    // built from this binding and holder.
                    imgCover.setBackgroundColor(holder.primaryColor)
                    imgCover.alpha = 1f
                    imgCover.loadThumbnail(
                        item.coverImage,
                        BackgroundColorUpdater(this, holder)
                    )
                    imgCover.setOnClickListener(
                        ImageFadeClickListener(
                            imgCover,
                            holder,
                            item
                        ))
                    imgCover.setOnLongClickListener(
                        SecondaryItemLongClickListener(
                            holder,
                            item
                        ))
                }
            }
        }
    }

    override fun getFilter() = filter

    /**
     * Matches are case-insensitive substring tests on authorName or title, lowercased with
     * Locale.US so the outcome does not vary with the device locale.
     */
    private val filter = object: Filter() {
        // Android runs this on a worker thread while it reads allItems; publishResults then runs
        // on the main thread.
        override fun performFiltering(charSeq: CharSequence?): FilterResults {
            val filteredBooks = ArrayList<License>()
            var noFilter = charSeq.toString().isEmpty()

            // An empty query restores every license in allItems order, as received by applyData.
            if (noFilter) {
                filteredBooks.addAll(allItems)

            } else {
                val locale = Locale.US

                allItems.forEach {
                    // The query "Sea" matches the title "The Sea" because both sides are
                    // lowercased before contains.
                    val isMatch = it.authorName.lowercase(locale)
                        .contains(charSeq.toString().lowercase(locale)) ||
                        it.title.lowercase(locale)
                            .contains(charSeq.toString().lowercase(locale))

                    if(isMatch) {
                        filteredBooks.add(it)
                    }
                }
            }

            val filterResults = FilterResults()
            filterResults.values = filteredBooks
            return filterResults
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(charSeq: CharSequence?, results: FilterResults?) {
            // Null results leave the current rows untouched.
            if(results == null) {
                return
            }

            try {
                visibleItems.clear()
            } catch(ex: ClassCastException) {
                ex.printStackTrace()
                return
            }

            val x = visibleItems

            try {
                // performFiltering always stores an ArrayList<License> in values, so the cast
                // holds for results from this filter.
                @Suppress("UNCHECKED_CAST") (x.addAll(results.values as Collection<License>))
                notifyDataSetChanged()
                // Reports the new visible count to the listener, for example 0 when nothing
                // matched.
                listener.onItemSelected(x.size)
            } catch(ex: ClassCastException) {
                ex.printStackTrace()
            }
        }
    }
}
