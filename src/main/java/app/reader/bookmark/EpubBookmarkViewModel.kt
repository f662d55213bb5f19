package app.reader.bookmark

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.reading2.EpubBookmark
import com.melnetec.ebookreader.database.ReaderRoomDatabase

/**
 * Built for a single contentId. bookmarks and the repository only ever cover that book.
 */
class EpubBookmarkViewModel(application: Application, contentId: String) : AndroidViewModel(application) {

    // The ViewModel maintains a reference to the repository to get data.
    val repository: BookmarkRepository

    /**
     * Each holds the latest outcome of a delete or insert job. Neither has a value until its first
     * job finishes.
     */
    val deleteResult = MutableLiveData<Boolean>()
    val insertResult = MutableLiveData<Boolean>()

    // LiveData gives us updated bookmarks when they change.
    val bookmarks: LiveData<List<EpubBookmark>>

    init {
        // Gets the bookmark DAO from ReaderRoomDatabase to construct
        // the BookmarkRepository.
        val bookmarkDao = ReaderRoomDatabase.getInstance(application, viewModelScope).epubDao()
        repository = BookmarkRepository(bookmarkDao, contentId)
        bookmarks = repository.bookmarks
    }

}
