/*
 * Handles the system back press on the podcast list: enabled from creation, it plays the
 * left/right slide animations and finishes the activity.
 */
package app.podcast

import androidx.activity.OnBackPressedCallback
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.library.client.podcast.PodcastListActivity

class PodcastBackCallback(private val activity: PodcastListActivity) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        activity.overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
        activity.finish()
    }
}
