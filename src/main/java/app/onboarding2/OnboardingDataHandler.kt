/*
 * Observes a client-list response. A true status passes the response's clients, which may be null,
 * to the library chooser. Any other status shows the message as a toast when one is present, and a
 * null response does nothing.
 */
package app.onboarding2

import api.response.ClientListResponse
import app.media.showToast
import com.telvatix.elibrary.android.features.onboarding.OnboardingActivity

internal class OnboardingDataHandler(
    val activity: OnboardingActivity,
) : (ClientListResponse?) -> Unit {
    override fun invoke(response: ClientListResponse?) {
        response?.let {
            if (it.status == true) {
                val clients = it.data?.clients
                activity.showLibraryChooser(clients)
                return
            }
            it.message?.let {
                activity.showToast(it)
            }
        }
    }
}
