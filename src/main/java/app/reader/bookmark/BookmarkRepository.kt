package app.reader.bookmark

import androidx.lifecycle.LiveData
import app.reading2.EpubBookmark
import app.reading.EpubBookmarkDao

/**
 * The bookmark list is queried once, for the content ID given at construction.
 */
class BookmarkRepository(val dao: EpubBookmarkDao, contentId: String) {
    // Room executes all queries on a separate thread.
    // Observed LiveData will notify the observer when the data has changed.
    val bookmarks: LiveData<List<EpubBookmark>> = dao.getBookmarks(contentId)

}
