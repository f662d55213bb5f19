/*
 * Handles back presses on the content list screen by playing the left-enter, right-exit animation
 * pair and finishing the activity; the callback starts enabled.
 */
package app.contents

import androidx.activity.OnBackPressedCallback
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.contents.ContentListActivity

class ContentListBackCallback(private val activity: ContentListActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.apply {
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
            finish()
        }
    }
}
