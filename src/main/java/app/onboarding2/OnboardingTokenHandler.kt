/*
 * Handles a QR-code token response. On success it stores the token as pending QR data, then either
 * asks for location to be enabled or hands the token and last location to handleQrCodeUrl. On
 * failure it toasts the message.
 */
package app.onboarding2

import api.response.GetQRCodeTokenByUidResponseModel
import app.location.checkLocationEnabled
import app.media.showToast
import com.telvatix.elibrary.android.features.onboarding.OnboardingActivity

internal class OnboardingTokenHandler(
    val activity: OnboardingActivity,
) : (GetQRCodeTokenByUidResponseModel?) -> Unit {

    override fun invoke(response: GetQRCodeTokenByUidResponseModel?) {
        if (response?.status == true) {
            // Calling toString on a null token stores the text "null", so pendingQrData is
            // non-null here, which the later !! relies on.
            activity.pendingQrData = response.data?.qrcodeToken.toString()
            if (activity.locationAvailable.not()) {
                activity.hideLoadingView()
                activity.checkLocationEnabled(OnboardingLocationCallback(activity))
                return
            }
            activity.showLoadingView()
            val qrData = activity.pendingQrData!!
            // With no last location, the loading view stays shown and nothing further happens.
            activity.lastLocation?.let {
                activity.handleQrCodeUrl(qrData, it)
            }
            return
        }
        val msg = response?.message
        activity.showToast(msg)
    }
}
