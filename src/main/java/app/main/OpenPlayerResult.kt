package app.main

import api.response.OtpRegisterResponseModel
import app.belnotra.openOtp
import app.media.showToast
import com.telvatix.elibrary.android.features.main.MainActivity

/**
 * Opens the OTP flow for a successful OTP register response, otherwise shows the error message.
 */
internal class OpenPlayerResult(private val activity: MainActivity) : (OtpRegisterResponseModel) -> Unit {
    override fun invoke(response: OtpRegisterResponseModel) {
        if (response.status == true) {
            val otpModel = response.data
            val allowGuestMember = response.location

            // A successful response without data opens nothing and shows no toast.
            if (otpModel != null) {
                // Changes the response's own model in place before passing it on.
                otpModel.apply {
                    this.uid = null
                    // prefix is null when the response has no location.
                    this.prefix = allowGuestMember?.companyPrefix
                }
                // The staff-id requirement reaches the OTP screen with the location.
                activity.openOtp(activity.resultLauncher, otpModel, allowGuestMember)
            }
        } else {
            response.message?.let { activity.showToast(it) }
        }
    }
}
