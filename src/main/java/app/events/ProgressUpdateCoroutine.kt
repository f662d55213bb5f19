/*
 * Switches a book row between an indeterminate spinner and a determinate download bar according to
 * the progress value, and raises the cover's opacity as progress grows.
 */
package app.events

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import app.banner.BookListViewHolder
import com.telvatix.elibrary.android.R
import kotlinx.coroutines.CoroutineScope

// Coroutine body that updates the holder's progress views and cover opacity
class ProgressUpdateCoroutine(private val item: BookListViewHolder, private val progress: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each lookup is null-safe, so a layout lacking one of these views skips only that update.
        item.itemView.findViewById<ProgressBar>(R.id.progressIndeterminate)?.let {
            // At a progress of 5 or below only the indeterminate bar is visible; from 6 upward
            // only the download bar is.
            it.visibility = if (progress <= 5) View.VISIBLE else View.GONE
            it.isIndeterminate = true
        }
        item.itemView.findViewById<ProgressBar>(R.id.progressDownload)?.let {
            it.visibility = if (progress > 5) View.VISIBLE else View.GONE
            it.progress = progress
            it.isIndeterminate = false
        }
        item.itemView.findViewById<ImageView>(R.id.imgCover)?.let {
            // Linear fade: 0 gives 0.5, 50 gives 0.75, 100 gives 1.0.
            it.alpha = 0.5f + (progress * 0.005f)
        }
    }
}
