/*
 * Clears the activity's pending QR data when invoked as a no-argument callback.
 */
package app.onboarding2

import com.telvatix.elibrary.android.features.onboarding.OnboardingActivity

class ClearActivityRefSecond(private val activity: OnboardingActivity): () -> Unit {

    override fun invoke() {
        activity.pendingQrData = null
    }
}
