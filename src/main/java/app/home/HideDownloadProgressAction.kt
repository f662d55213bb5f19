/*
 * Waits half a second, then on the main dispatcher hides the progress bar of the holder registered
 * under bookId in the adapter's holderById and resets it to zero.
 */
package app.home

import androidx.core.view.isVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class HideDownloadProgressAction(
    private val adapter: MemberBooksAdapter,
    private val bookId: String
) {
    suspend operator fun invoke() {
        delay(500L)

        withContext(Dispatchers.Main) {
            with(adapter.holderById[bookId]) {
                with(this?.binding ?: return@withContext) {
                    progressDownload.isVisible = false
                    progressDownload.progress = 0
                }
            }
        }
    }
}
