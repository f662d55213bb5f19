/*
 * Waits 200 ms, then on the main thread shows the keyboard for the given EditText. It does so only
 * if the host activity is an AppCompatActivity that is not destroyed.
 */
package app.register

import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.media.showKeyboard
import com.telvatix.elibrary.android.features.register.ClientListPagerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** Shows keyboard for the edit text after fragment is ready */
suspend fun showKeyboardCoroutine(fragment: ClientListPagerFragment, editText: EditText?) {
    delay(200)
    withContext(Dispatchers.Main) {
        (fragment.requireActivity() as? AppCompatActivity)?.let {
            if (it.isDestroyed.not()) {
                // This line only checks the binding: the !! here and on editText throw if either
                // is null.
                fragment.binding!!
                it.showKeyboard(editText!!)
            }
        }
    }
}
