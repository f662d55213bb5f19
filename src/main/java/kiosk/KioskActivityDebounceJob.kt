/*
 * Waits one second, then clears the activity's loadingPending flag on the main thread.
 */
package kiosk

import com.telvatix.elibrary.android.features.kiosk.KioskActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun debounce(activity: KioskActivity) {
    delay(1000)
    withContext(Dispatchers.Main) {
        activity.loadingPending = false
    }
}
