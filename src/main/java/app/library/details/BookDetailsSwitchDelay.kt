/*
 * After a 100 ms pause, this switches the details screen from its placeholder to the pager and
 * hides the progress indicator. Any exception thrown while touching the activity's views is
 * printed and swallowed.
 */
package app.library.details

import android.view.View
import com.telvatix.elibrary.android.features.library.details.BookDetailsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class BookDetailsSwitchDelay(private val activity: BookDetailsActivity) {
    suspend fun run() { // short delay before the pager is shown
        delay(100)
        // View changes must run on the main thread, whatever dispatcher the caller runs on.
        withContext(Dispatchers.Main) {
            try {
                val binding = activity.binding
                binding.pagerBookDetails.visibility = View.VISIBLE
                binding.dummy.rootView.visibility = View.GONE
                activity.hideProgress()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
