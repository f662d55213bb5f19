/*
 * Waits one second, then makes the holder's time text visible on the main thread.
 */
package app.library.details

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun showTextTime(holder: RelatedVideoViewHolder) {
    delay(1000)
    withContext(Dispatchers.Main) {
        holder.binding.txtTime.visibility = View.VISIBLE
    }

}
