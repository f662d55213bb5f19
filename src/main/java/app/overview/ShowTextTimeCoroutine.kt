/*
 * Waits one second, then makes the holder's time label visible on the main thread, where views
 * must change.
 */
package app.overview

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun showTextTime(holder: OverviewVideoViewHolder) {
    with (delay(1000)) {
        // We're back to the main thread
        withContext(Dispatchers.Main) {
            holder.binding.txtTime.visibility = View.VISIBLE
        }
    }
}
