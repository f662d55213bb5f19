/*
 * Intercepts back presses on the waiting-list screen, which it does from creation because it is
 * constructed enabled. On a back press it sets the left-enter, right-exit transition and finishes
 * the activity.
 */
package app.actions

import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.waiting.WaitingListActivity

class WaitingListBackCallback(private val activity: WaitingListActivity) : androidx.activity.OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            activity.overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
            activity.finish()
        }
    }
