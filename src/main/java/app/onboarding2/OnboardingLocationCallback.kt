/*
 * A no-argument callback that starts the onboarding screen's location updates once location is on.
 */
package app.onboarding2

import com.telvatix.elibrary.android.features.onboarding.OnboardingActivity

/**
 * With location on, starts the updates; the next fix handles the pending QR data.
 */
internal class OnboardingLocationCallback(
    val activity: OnboardingActivity,
) : () -> Unit {
    override fun invoke() {
        activity.startLocationUpdates()
    }
}
