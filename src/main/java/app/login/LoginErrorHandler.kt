/*
 * Handles the forgot-password response on the login activity. On success it builds an OTP model
 * from the returned uid, reference code and expiry, then opens the OTP screen through the
 * activity's ssoResultLauncher. On failure it shows the server message as a toast.
 */
package app.login

import api.response.ForgotPasswordResponse
import api.response.OtpChangePasswordResponseModel
import app.belnotra.openOtp
import app.media.showToast
import com.telvatix.elibrary.android.features.login.LoginActivity

class LoginErrorHandler : (ForgotPasswordResponse?) -> Unit {
    private lateinit var activity: LoginActivity
    constructor(activity: LoginActivity) {
        this.activity = activity
    }

    override fun invoke(it: ForgotPasswordResponse?) {
        it?.let {
            // A true status with null data does nothing. A null or false status shows the message,
            // or "-" when the message is missing.
            if (it.status == true) {
                val data = it.data
                data?.let {
                    val uid = it.uid
                    val expireDate = it.expireDate
                    val referenceCode = it.referenceCode
                    val otpData = OtpChangePasswordResponseModel.OtpResponseModel(uid = uid, referenceCode = referenceCode, expireDate = expireDate)
                    activity.openOtp(activity.ssoResultLauncher, otpData)
                }
            } else {
                activity.showToast(it.message ?: "-")
            }
        }
    }
}
