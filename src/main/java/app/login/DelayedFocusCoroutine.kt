package app.login

import android.widget.EditText
import app.media.showKeyboard
import com.telvatix.elibrary.android.features.login.SingleSignOnActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun delayedFocusCoroutine(text: EditText?, activity: SingleSignOnActivity) {
    delay(200)
    // After the 200 ms wait, switch to the main thread because showKeyboard touches views.
    withContext(Dispatchers.Main) {
        // throws if the view binding has not been set up yet
        activity.binding
        activity.showKeyboard(text!!)
    }
}
