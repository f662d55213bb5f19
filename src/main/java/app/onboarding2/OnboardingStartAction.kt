/*
 * Wraps the activity's fineLocationPermission with CollectionUtils.toList and requests the result
 * under the activity's locationRequestCode.
 */
package app.onboarding2

import app.media.requestPermissions
import app.util.text.CollectionUtils
import com.telvatix.elibrary.android.features.onboarding.OnboardingActivity

internal class OnboardingStartAction(
    val activity: OnboardingActivity,
) : () -> Unit {
    override fun invoke() {
        val pushPermission = CollectionUtils.toList(activity.fineLocationPermission)
        activity.requestPermissions(pushPermission, activity.locationRequestCode)
    }
}
