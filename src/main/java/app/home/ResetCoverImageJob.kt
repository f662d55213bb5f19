/*
 * Waits half a second, then hands the book list to the member books adapter on the main thread.
 */
package app.home

import app.content3.License
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun ResetCoverImageJob(
    f: HomeFragment,
    books: List<License>
) {

    delay(500L)
    withContext(Dispatchers.Main) {
        f.memberBooksAdapter.apply { applyData(books) }
    }
}
