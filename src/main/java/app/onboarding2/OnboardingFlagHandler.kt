/*
 * Mirrors a loading flag onto the activity, showing its loading view for true and hiding it for
 * false.
 */
package app.onboarding2

import com.telvatix.elibrary.android.features.onboarding.OnboardingActivity

internal class OnboardingFlagHandler(
    val activity: OnboardingActivity,
) : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {
        if (flag) {
            activity.showLoadingView()
        } else {
            activity.hideLoadingView()
        }
    }
}
