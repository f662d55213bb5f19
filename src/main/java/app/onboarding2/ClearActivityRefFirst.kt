package app.onboarding2

import com.telvatix.elibrary.android.features.onboarding.OnboardingActivity

/**
 * Simple action to clear activity reference.
 */
class ClearActivityRefFirst(private val activity: OnboardingActivity): () -> Unit{
    override fun invoke() {
        // Usable wherever a () -> Unit callback is expected; clears pendingQrData.
        activity.pendingQrData = null
    }
}
