/*
 * Takes over back on the client subcategory screen. The callback is enabled from construction, so
 * every back press comes here while it is registered; it sets the exit animation and finishes the
 * activity.
 */
package subcategory

import androidx.activity.OnBackPressedCallback
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.library.client.subcategory.ClientSubcategoryActivity

/**
 * Back closes the client subcategory screen with the slide-out animation.
 */
class BackPressCallback(private val activity: ClientSubcategoryActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
        activity.finish()
    }
}
