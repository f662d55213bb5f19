/*
 * After a short wait, passes the fragment and its keyword field to v4_2.m on the main thread, but
 * only if the fragment is still added.
 */
package app.search

import com.google.android.gms.internal.measurement.v4_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DelayedKeyboardRequest(private val fragment: SearchFragment) {

    suspend fun run() {
        try {
            // Waits 200 ms first; fragment.isAdded is checked only after the wait.
            delay(200)
            if (fragment.isAdded) {
                withContext(Dispatchers.Main) {
                    v4_2.m(
                        fragment, fragment.binding!!.editSearchKeyword
                    )
                }
            }
        } catch (e: Throwable) {
            // Any failure, including a null binding, is printed here and not rethrown.
            e.printStackTrace()
        }
    }
}
