/*
 * Requests the given permission names from the activity in one call, tagged with its
 * cameraLocationRequestCode.
 */
package app.onboarding2

import app.media.requestPermissions
import com.telvatix.elibrary.android.features.onboarding.OnboardingActivity

internal class OnboardingListAction(
    val activity: OnboardingActivity,
    val items: ArrayList<String>,
) : () -> Unit {
    override fun invoke() {
        val code = activity.cameraLocationRequestCode
        activity.requestPermissions(items, code)
    }
}
