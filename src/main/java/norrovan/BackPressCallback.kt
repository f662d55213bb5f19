/*
 * Handles back presses for NorroVanActivity: while enabled, it sets the left-enter, right-exit
 * transition, then finishes the activity.
 */
package norrovan

import androidx.activity.OnBackPressedCallback
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.library.client.book.NorroVanActivity

class BackPressCallback(private val activity: NorroVanActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
        activity.finish()
    }
}
