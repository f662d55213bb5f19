/*
 * Waits, then on the main thread refreshes the home screen's book count and empty state and clears
 * the remembered pending license id.
 */
package app.home

import app.content3.License
import com.telvatix.elibrary.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun RemoveRecyclerItemJob(
    f: HomeFragment,
    downloads: List<License>
) {


    // The wait is 2 seconds only while a pending license id is set; with none set the update runs
    // at once.
    delay(if (f.pendingLicenseId == null) 0L else 2000L)
    withContext(Dispatchers.Main) {
        try {
            // count list length (amount of downloaded book)
            val downloadCount: String = f.requireContext().getString(
                R.string.BookShelf_Book,
                downloads.size.toString()
            )
            f.binding.bookCountText.text = downloadCount
            f.updateEmptyState()
            // clear cached pending item license-id
            f.pendingLicenseId = null
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

}
