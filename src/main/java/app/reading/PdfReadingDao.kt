/*
 * Declares PDF bookmark inserts and deletes, with no update, plus a LiveData read of one book's
 * bookmarks.
 */
package app.reading

import androidx.lifecycle.LiveData
import app.reading2.PdfBookmark

/** Room DAO of the pdf_bookmarks table; PdfBookmarkDaoImpl is its implementation. */
interface PdfReadingDao {
    fun insert(entity: PdfBookmark)
    fun delete(bookmarks: PdfBookmark)
    fun deleteAll()
    fun getBookmarks(bookId: String?): LiveData<List<PdfBookmark>>
}
