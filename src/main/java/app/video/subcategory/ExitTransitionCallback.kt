/*
 * Handles back presses for a VideoListActivity by finishing it with the enter_left and exit_right
 * animations; passing true makes the callback enabled as soon as it is registered.
 */
package app.video.subcategory

import androidx.activity.OnBackPressedCallback
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.library.client.video.VideoListActivity

class ExitTransitionCallback(private val activity: VideoListActivity): OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.apply {
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
            finish()
        }
    }
}
