/*
 * Adds a bookmark unless the loaded list already has one in the same resource at the same
 * formatted percentage. In that case, the existing entry gets the new timestamp and is updated
 * instead. The outcome goes to insertResult on the main thread.
 */
package app.reader.bookmark

import app.util.DimensionUtils
import app.reading2.EpubBookmark
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EpubBookmarkViewModel.insertBookmark(bookmark: EpubBookmark): Unit {
    try {
        // Until the bookmarks LiveData has a value, no match is possible, so the bookmark is
        // always inserted.
        val sameBookmark = bookmarks.value?.firstOrNull {
            val bookmarkProgression = "${DimensionUtils.formatDecimal(it.progression * 100)}%"
            val newBookmarkProgression = "${DimensionUtils.formatDecimal(bookmark.progression * 100)}%"
            it.resourceHref == bookmark.resourceHref  && bookmarkProgression == newBookmarkProgression
        }
        if (sameBookmark == null) {
            repository.dao.insert(bookmark)
        }
        else
        {
            sameBookmark.timestamp = bookmark.timestamp
            repository.dao.update(sameBookmark)
        }

        // LiveData values are set on the main thread.
        withContext(Dispatchers.Main) {
            insertResult.value = true
        }
    } catch (error: Throwable) {
        error.printStackTrace()
        withContext(Dispatchers.Main) {
            insertResult.value = false
        }
    }

}
