/*
 * Deletes a bookmark through the view model's DAO on the caller's context, then reports success or
 * failure to deleteResult on the main thread.
 */
package app.reader.bookmark

import app.reading2.EpubBookmark
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EpubBookmarkViewModel.deleteBookmark(bookmark: EpubBookmark): Unit {
    try {
        repository.dao.delete(bookmark)

        // LiveData values are set on the main thread.
        withContext(Dispatchers.Main) {
            deleteResult.value = true
        }
    } catch (error: Throwable) {
        error.printStackTrace()
        withContext(Dispatchers.Main) {
            deleteResult.value = false
        }
    }
}
