/*
 * When enabled, this back handler plays a left-enter, right-exit transition and then closes the
 * contact activity.
 */
package app.contact

import androidx.activity.OnBackPressedCallback
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.contact.ContactActivity

class ContactBackCallback(private val activity: ContactActivity) :
    OnBackPressedCallback(true) {
    
    override fun handleOnBackPressed() {
        activity.overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
        activity.finish()
    }
}
