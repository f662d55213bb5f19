/*
 * The click prepares state before the permission request. Clearing pendingQrData keeps an earlier
 * QR payload from being handled with the coming fix, and pendingInitialLocation flags that fix for
 * the client list.
 */
package home

import android.view.View
import com.telvatix.elibrary.android.features.onboarding.OnboardingActivity

/**
 * The onboarding register button: the library list for registration needs the location, so the
 * client list is fetched with the next location fix (after the permission request).
 */
class RegisterClickListener(val kind: Int, val activity: OnboardingActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.pendingQrData = null
        activity.pendingInitialLocation = true
        activity.requestLocationPermissions()
    }
}
