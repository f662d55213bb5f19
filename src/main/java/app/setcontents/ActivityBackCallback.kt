/*
 * Handles back presses on the set contents screen by playing a left-enter, right-exit transition
 * and then finishing the activity.
 */
package app.setcontents

import androidx.activity.OnBackPressedCallback
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.sets.SetContentsActivity

class ActivityBackCallback(val activity: SetContentsActivity)
    : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.overridePendingTransition(R.anim.enter_left,R.anim.exit_right)
        activity.finish()
    }
}
