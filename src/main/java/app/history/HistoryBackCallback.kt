/*
 * Handles the system back action, enabled from construction, by setting the left-enter and
 * right-exit transition and finishing the history activity.
 */
package app.history

import androidx.activity.OnBackPressedCallback
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.history.HistoryActivity

class HistoryBackCallback(private val activity: HistoryActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
        activity.finish()
    }
}
