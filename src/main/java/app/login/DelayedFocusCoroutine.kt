/*
 * Puts keyboard focus on a text field after a short pause, and wraps that step and a search-screen
 * keyboard request as coroutine bodies that a scope can launch. The wait runs on the caller's
 * dispatcher, and the UI work is switched to the main thread.
 */
package app.login

import kotlinx.coroutines.CoroutineScope
import android.widget.EditText
import app.media.showKeyboard
import com.telvatix.elibrary.android.features.login.SingleSignOnActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun delayedFocusCoroutine(text: EditText?, activity: SingleSignOnActivity) {
    // Suspends for 200 ms without blocking the thread; if the coroutine is cancelled during the
    // wait, the keyboard step never runs.
    delay(200)
    withContext(Dispatchers.Main) {
        // throws if the view binding has not been set up yet
        activity.binding
        // text must be non-null by this point, because the !! throws otherwise.
        activity.showKeyboard(text!!)
    }
}

/** [delayedFocusCoroutine] as a coroutine body. */
class DelayedFocusCoroutine(private val activity: SingleSignOnActivity, private val text: EditText?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delayedFocusCoroutine(text, activity)
    }
}

/** [app.search.DelayedKeyboardRequest] as a coroutine body. */
class DelayedKeyboardCoroutine(private val fragment: app.search.SearchFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        app.search.DelayedKeyboardRequest(fragment).run()
    }
}
