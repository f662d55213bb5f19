/*
 * Handles the result of a bookmark delete. It shows a success or failure toast and then resets
 * deleteResult; a null result does nothing.
 */
package epub.reader

import app.media.showToast
import com.telvatix.elibrary.android.R
import com.melnetec.ebookreader.epub.EpubActivity

class BookmarkRemovedHandler(private val activity: EpubActivity) : (Boolean?) -> Unit {
    override fun invoke(removed: Boolean?) {
        if (removed != null) {
        when (removed) {
            true -> activity.showToast(
                activity.getString(R.string.txt_bookmark_removed),
            )
            false -> activity.showToast("Failed")
        }
        // This handler clears deleteResult without refreshing the bookmark list.
        activity.epubBookmarkVm.deleteResult.value = null
        }
      }
}
