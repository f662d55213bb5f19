/*
 * Callback that replaces the activity's bookmarkPages with the pages from a newly delivered
 * bookmark list. A null list leaves the current pages as they are, while an empty list clears
 * them.
 */
package app.pdfreader

import app.reading2.PdfBookmark
import com.melnetec.ebookreader.pdf.PdfActivity

internal class BookmarkListHandler(
    private val activity: PdfActivity
) : (List<PdfBookmark>?) -> Unit {

    override fun invoke(bookmarks: List<PdfBookmark>?) {
        if (bookmarks != null) {
            activity.bookmarkPages.apply {
                clear()
                addAll(
                    bookmarks.map { it.pageBookmark }
                )
            }
        }
    }
}
