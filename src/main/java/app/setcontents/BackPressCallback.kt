/*
 * Back press handler, enabled from the moment it is created, that closes the sets screen with a
 * left-enter, right-exit slide.
 */
package app.setcontents

import androidx.activity.OnBackPressedCallback
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.sets.SetTypeActivity

class BackPressCallback(private val activity: SetTypeActivity) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        activity
            .apply {
                overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
                finish()
            }
    }

}
