/*
 * The icon is recomputed from the activity's progressPercent alone, so null, empty and full lists
 * all lead to the same call.
 */
package reader

import app.reading2.EpubBookmark
import com.melnetec.ebookreader.epub.EpubActivity

/** A new bookmark list refreshes the page's bookmark icon. */
class BookmarkListHandler(private val activity: EpubActivity) : (List<EpubBookmark>?) -> Unit {
    override fun invoke(bookmarks: List<EpubBookmark>?) {
        activity.updateBookmarkIcon(activity.progressPercent)
    }
}
