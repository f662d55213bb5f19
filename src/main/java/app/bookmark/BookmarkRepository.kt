package app.bookmark

import androidx.lifecycle.LiveData
import app.reading.PdfReadingDao
import app.reading2.PdfBookmark

/**
 * Thin wrapper over the bookmark DAO that exposes the bookmarks of one book as LiveData.
 */
class BookmarkRepository(
    pdfBookmarkDao: PdfReadingDao, bookId:String
) {
    val dao: PdfReadingDao = pdfBookmarkDao
    /**
     * Resolved once at construction, so a repository serves only the bookId it was built with.
     */
    val bookmarks: LiveData<List<PdfBookmark>> = dao.getBookmarks(bookId)

}
