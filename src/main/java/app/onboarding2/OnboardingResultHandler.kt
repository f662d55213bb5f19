/*
 * Handles a generic response. A true status calls restartToMain with null. Any other non-null
 * response shows its message as a toast when one is present.
 */
package app.onboarding2

import app.belnotra.restartToMain
import app.media.showToast
import app.models.ResponseModel
import com.telvatix.elibrary.android.features.onboarding.OnboardingActivity

internal class OnboardingResultHandler(
    val activity: OnboardingActivity,
) : (ResponseModel<*>?) -> Unit {
    override fun invoke(response: ResponseModel<*>?) {
        if (response?.status == true) {
            activity.restartToMain(null)
            return
        }
        response?.let {
            it.message?.let {
                activity.showToast(it)
            }
        }
    }
}
