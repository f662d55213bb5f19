/*
 * Shows the message of a non-null client-list response as a toast when its status is false or
 * null. Successful responses, null responses and null messages produce no output.
 */
package app.onboarding2

import api.response.ClientListResponse
import app.media.showToast
import com.telvatix.elibrary.android.features.onboarding.OnboardingActivity

internal class OnboardingErrorHandler(
    val activity: OnboardingActivity,
) : (ClientListResponse?) -> Unit {
    override fun invoke(response: ClientListResponse?) {
        response?.let {
            if (it.status != true) {
                it.message?.let {
                    activity.showToast(it)
                }
            }
        }
    }
}
