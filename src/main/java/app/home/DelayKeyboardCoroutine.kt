/*
 * Waits 200 ms, then passes the fragment and its edit text to v4_2.m on the main thread. If the
 * fragment is no longer added by then, it does nothing.
 */
package app.home

import com.google.android.gms.internal.measurement.v4_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun HomeFragment.delayRequestSoftKeyboard() {
    try {
        delay(200)
        // The fragment can be detached during the delay, and its binding should not be touched
        // after that.
        if (!this.isAdded) {
            return
        }
        // Focus the input and show the keyboard on the main thread
        withContext(Dispatchers.Main) {
            val etInput = checkNotNull(binding).editText
            checkNotNull(etInput)
            v4_2.m(this@delayRequestSoftKeyboard, etInput)
        }
    } catch (t: Throwable) {
        // A null binding or editText makes checkNotNull throw. That exception is caught here and
        // only printed.
        t.printStackTrace()
    }
}
