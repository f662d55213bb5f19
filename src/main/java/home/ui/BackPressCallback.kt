/*
 * Back-press handler that plays the enter_left/exit_right transition and then finishes the given
 * HomeContentsActivity.
 */
package home.ui

import androidx.activity.OnBackPressedCallback
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.library.overview.HomeContentsActivity

class BackPressCallback(
    private val activity: HomeContentsActivity
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
        activity.finish()
    }
}
