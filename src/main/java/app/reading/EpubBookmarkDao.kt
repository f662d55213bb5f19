/*
 * Declares the epub reader's bookmark writes and a read of one book's bookmarks, returned as
 * LiveData to observe.
 */
package app.reading

import androidx.lifecycle.LiveData
import app.reading2.EpubBookmark

/** Room DAO of the epub_bookmarks table; EpubBookmarkDaoImpl is its implementation. */
interface EpubBookmarkDao {
    fun insert(entity: EpubBookmark)
    fun update(epubBookmark: EpubBookmark)
    fun delete(bookmarks: EpubBookmark)
    fun deleteAll()
    fun getBookmarks(bookId: String?): LiveData<List<EpubBookmark>>
}
