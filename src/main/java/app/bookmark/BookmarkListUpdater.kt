package app.bookmark

import android.view.View
import app.reading2.PdfBookmark
import com.melnetec.ebookreader.pdf.bookmark.PdfBookmarkActivity

/**
 * Observer for the bookmarks of the open book: hands each emitted list to the activity's
 * adapter and shows the empty-state view only while the list is empty.
 */
class BookmarkListUpdater(private val activity: PdfBookmarkActivity) : (List<PdfBookmark>?) -> Unit {
    override fun invoke(list: List<PdfBookmark>?) {
        if (list != null) {
            activity.adapter.bookmarks = list
            // No diff is computed, so every row is rebound on each emission.
            activity.adapter.notifyDataSetChanged()
        }
        activity.binding.primaryText.visibility = if (list!!.isEmpty()) View.VISIBLE else View.GONE
    }
}
