/*
 * Closes the podcast subcategory screen when back is pressed, with the callback always enabled,
 * and sets the enter-left and exit-right animations before calling finish.
 */
package app.podcast

import androidx.activity.OnBackPressedCallback
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.library.client.podcast.PodcastSubcategoryActivity

/**
 * Callback for handling back press events
 */
class BackPressCallback(private val activity: PodcastSubcategoryActivity) : 
    OnBackPressedCallback(true) {
    
    override fun handleOnBackPressed() {
        activity.overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
        activity.finish()
    }
}
