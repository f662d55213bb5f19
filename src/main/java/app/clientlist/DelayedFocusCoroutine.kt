package app.clientlist

import android.widget.EditText
import app.media.showKeyboard
import base.HostActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun SwitchProfileBottomSheet.delayedFocus(text: EditText) {
    delay(200)
    // After 200 ms, shows the keyboard on Main only if the host is an undestroyed HostActivity.
    withContext(Dispatchers.Main) {
        val hostActivity = activity
        if (hostActivity is HostActivity && !hostActivity.isDestroyed) showKeyboard(hostActivity, text)
    }
}
