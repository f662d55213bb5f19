/*
 * Handles back presses on the publisher books screen, enabled from construction, by setting a
 * transition animation and finishing the activity.
 */
package app.publisher

import androidx.activity.OnBackPressedCallback
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.publisher.PublisherBooksActivity

class PublisherBackPressCallback(private val activity: PublisherBooksActivity) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        activity.overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
        activity.finish()
    }
}
