package app.register

import com.telvatix.elibrary.android.features.register.PublicRegisterActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** Goes back after a short delay when the QR code data is invalid */
suspend fun invalidQrCodeCoroutine(activity: PublicRegisterActivity) {
    // Waits 500 ms, then triggers back on the main thread.
    delay(500)
    withContext(Dispatchers.Main) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
