/*
 * Closes the video subcategory screen on back press, playing a left-enter, right-exit animation.
 */
package app.video.subcategory

import androidx.activity.OnBackPressedCallback
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.library.client.video.VideoSubcategoryActivity

class BackPressCallback(private val activity: VideoSubcategoryActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        with(activity) {
            // Set before finish so the closing activity uses these animations.
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
            finish()
        }
    }
}
