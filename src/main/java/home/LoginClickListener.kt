/*
 * Each click starts the sign-in activity with an explicit intent built from the onboarding
 * activity. Nothing is read from the clicked view, and the onboarding activity is not finished, so
 * the sign-in screen opens on top of it.
 */
package home

import android.content.Intent
import android.view.View
import com.telvatix.elibrary.android.features.login.LoginActivity
import com.telvatix.elibrary.android.features.onboarding.OnboardingActivity

/**
 * The onboarding login button: opens the password sign-in screen. [kind] is the slot of the merged
 * click handler that the screen passes; this handler has one action.
 */
class LoginClickListener(val kind: Int, val activity: OnboardingActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.startActivity(Intent(activity, LoginActivity::class.java))
    }
}
