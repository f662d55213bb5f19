/*
 * Shows the keyboard for a field of a SwitchProfileSheet after a 200 ms pause, either as an
 * extension call or wrapped in an object used as a coroutine body.
 */
package app.clientlist

import kotlinx.coroutines.CoroutineScope
import android.widget.EditText
import app.media.showKeyboard
import app.host.HostActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun SwitchProfileSheet.delayedFocus(text: EditText) {
    delay(200)
    // The pause runs on the caller's dispatcher, while the keyboard call switches to Main and is
    // skipped if the sheet's activity is not a live HostActivity.
    withContext(Dispatchers.Main) {
        val hostActivity = activity
        if (hostActivity is HostActivity && !hostActivity.isDestroyed) hostActivity.showKeyboard(text)
    }
}

/** [delayedFocus] as a coroutine body. */
class DelayedFocusCoroutine(private val sheet: SwitchProfileSheet, private val text: EditText) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheet.delayedFocus(text)
    }
}
