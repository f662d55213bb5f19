/*
 * Handles the result of a bookmark insert. It shows a success or failure toast, refreshes the
 * activity's bookmarks and clears the stored result; a null result does nothing.
 */
package epub.reader

import app.media.showToast
import com.telvatix.elibrary.android.R
import com.melnetec.ebookreader.epub.EpubActivity

class BookmarkAddedHandler(private val activity: EpubActivity) : (Boolean?) -> Unit{
    override fun invoke(added: Boolean?) {
        if (added != null) {
        when (added) {
            true -> activity.showToast(
                activity.getString(R.string.txt_bookmark_added),
            )
            false -> activity.showToast("Failed")
        }
        activity.refreshBookmarks()
        // After insertResult is reset to null, a later call with that null value skips this whole
        // block.
        activity.epubBookmarkVm.insertResult.value = null
      }
    }
}
