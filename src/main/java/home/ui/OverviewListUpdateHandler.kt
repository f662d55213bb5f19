/*
 * Applies a client-overviews response to OverviewFragment. It picks one of four paths from the
 * fragment's pending ids. Each pending path looks up the matching content in the first
 * "BestSeller" section, refreshes the adapter, and notifies each visible ItemActionListener
 * holder. Only the plain path stores homeContent and toggles the empty placeholder.
 */
package home.ui

import android.view.View
import api.response.ListClientOverviewsResponse
import app.overview.ItemActionListener
import app.overview.OverviewFragment
import com.google.android.gms.internal.measurement.v4_2

class OverviewListUpdateHandler(
    private val fragment: OverviewFragment
) : (ListClientOverviewsResponse?) -> Unit {
    /**
     * Pending ids are checked in priority order: first selectedEbookId, then pendingRentId, then
     * selectedBookId. The plain list shows only when none of them is set.
     */
    override fun invoke(it: ListClientOverviewsResponse?) {
        // A null response is ignored.
        it ?: return
        if (it.status == true) {
            // Null data or a null home list also ends without any UI change.
            val content = it.data ?: return
            val sectionWrappers = content.home ?: return
            val podcastId = fragment.selectedEbookId
            if (podcastId != null) {
                // Show it
                val bestSeller = sectionWrappers.firstOrNull { wrapper -> wrapper?.type == "BestSeller" }
                val podcast = bestSeller?.contents?.firstOrNull { podcast -> podcast?.contentId == podcastId }
                // Sections are set on the adapter before the holders are walked.
                fragment.overviewAdapter.setSections(sectionWrappers)
                fragment.overviewAdapter.setSectionsFiltered(sectionWrappers, false)
                // findViewHolderForAdapterPosition returns null for positions not laid out, so
                // only bound holders that implement ItemActionListener are notified.
                for (i in 0 until fragment.overviewAdapter.itemCount) {
                    val holder = fragment.binding!!.recycler.findViewHolderForAdapterPosition(i) as? ItemActionListener
                    holder?.onUpdateItem(podcast)
                }
            } else if (fragment.pendingRentId != null) {
                // Reload it
                val bookId = fragment.pendingRentId!!
                val bestSeller = sectionWrappers.firstOrNull { wrapper -> wrapper?.type == "BestSeller" }
                // Same lookup as above, keyed by pendingRentId, but holders get onReloadItem.
                val book = bestSeller?.contents?.firstOrNull { book -> book?.contentId == bookId }
                fragment.overviewAdapter.setSections(sectionWrappers)
                fragment.overviewAdapter.setSectionsFiltered(sectionWrappers, false)
                for (i in 0 until fragment.overviewAdapter.itemCount) {
                    val holder = fragment.binding!!.recycler.findViewHolderForAdapterPosition(i) as? ItemActionListener
                    holder?.onReloadItem(book)
                }
            } else if (fragment.selectedBookId != null) {
                // Show it
                val bookId = fragment.selectedBookId!!
                val bestSeller = sectionWrappers.firstOrNull { wrapper -> wrapper?.type == "BestSeller" }
                // Same lookup, keyed by selectedBookId, with holders receiving onShowVideo.
                val book = bestSeller?.contents?.firstOrNull { book -> book?.contentId == bookId }
                fragment.overviewAdapter.setSections(sectionWrappers)
                fragment.overviewAdapter.setSectionsFiltered(sectionWrappers, false)
                for (i in 0 until fragment.overviewAdapter.itemCount) {
                    val holder = fragment.binding!!.recycler.findViewHolderForAdapterPosition(i) as? ItemActionListener
                    holder?.onShowVideo(book)
                }
            } else {
                // Only this branch stores the content on the fragment.
                fragment.homeContent = content
                fragment.overviewAdapter.setSectionsFiltered(sectionWrappers, true)
                // The placeholder is visible only when the section list is empty.
                fragment.binding!!.placeholder.visibility = if (sectionWrappers.isNotEmpty()) View.GONE else View.VISIBLE
            }
        } else it.message?.let { message ->
            if (it.errorCode != null) {
                v4_2.o(fragment, message)
            }
        }
    }
}
