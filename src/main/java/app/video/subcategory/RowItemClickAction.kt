/*
 * Wraps an optional row click callback as a function object: invoking it runs the callback first,
 * then a coroutine waits 1000 ms and sets the holder's duration text back to visible.
 */
package app.video.subcategory

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RowItemClickAction(
    private val callback: (() -> Unit)?,
    val holder: VideoSubcategoryRowItemViewHolder
) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
        // Shows the duration text again after one second
        CoroutineScope(Dispatchers.IO).launch {
            delay(1000)
            // The wait happens off the main thread, but the visibility change must be made on it,
            // hence the switch to Dispatchers.Main.
            withContext(Dispatchers.Main) {
                holder.binding.txtTime.visibility = View.VISIBLE
            }
        }
    }
}
