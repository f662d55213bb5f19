/*
 * Waits three seconds, then on the main thread shows InjectTokenSheet when s3_2.t has reached 7
 * and s3_2.s is false. The early return on s skips the reset of t.
 */
package app.files

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.host.HostActivity
import app.listeners.InjectTokenSheet
import com.google.android.gms.internal.measurement.s3_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun onTappingHiddenMenu(context: Context) {
    delay(3000L)
    withContext(Dispatchers.Main) {
        if (s3_2.s) return@withContext
        // Opens the token sheet once the hidden menu was tapped at least 7 times
        if (s3_2.t >= 7) {
            // Other context types make activity null, so nothing is shown.
            val activity: FragmentActivity? = context as? HostActivity
            activity?.let {
                InjectTokenSheet().show(it.supportFragmentManager, null)
            }
        }
        s3_2.t = 0
    }
}
