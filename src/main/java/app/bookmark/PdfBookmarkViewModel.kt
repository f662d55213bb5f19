package app.bookmark

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.reading2.PdfBookmark
import com.melnetec.ebookreader.database.ReaderRoomDatabase

/**
 * Exposes the bookmarks of one book to the UI through a [BookmarkRepository]
 * backed by the reader database.
 */
class PdfBookmarkViewModel(application: Application, bookId: String) :
    AndroidViewModel(application) {
    /**
     * The database is obtained with viewModelScope, which is cancelled when this ViewModel is
     * cleared. The ViewModel is bound to one bookId, so it needs the factory.
     */
    val repository: BookmarkRepository = BookmarkRepository(
            ReaderRoomDatabase.getInstance(application, viewModelScope).pdfDao(), bookId
    )
    // Bookmarks of this book.
    val bookmarks: LiveData<List<PdfBookmark>> = repository.bookmarks
}
