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
            activity.pdfBookmarkAdapter.bookmarks = list
            // No diff is computed, so every row is rebound on each emission.
            activity.pdfBookmarkAdapter.notifyDataSetChanged()
        }
        activity.binding.title.visibility = if (list!!.isEmpty()) View.VISIBLE else View.GONE
    }
}
