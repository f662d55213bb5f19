/*
 * Handles back presses for SponsorListActivity by finishing it with the enter_left and exit_right
 * animations; the callback is enabled from construction.
 */
package app.sponsor

import androidx.activity.OnBackPressedCallback
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.sponsor.SponsorListActivity

class SponsorListBackCallback(private val activity: SponsorListActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Set before finish so that the closing transition uses these animations.
        activity.overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
        activity.finish()
    }
}
