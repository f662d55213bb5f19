/*
 * Handles a registration result. On a true status it stamps the OTP record with the activity's
 * selected client key and registration code, appends it to the stored OTP list, and opens the OTP
 * screen with the location info. On a false or null status it shows the server message, if there
 * is one.
 */
package app.register

import api.response.OtpRegisterResponseModel
import app.belnotra.openOtp
import app.files.SessionUtils
import app.media.showToast
import com.telvatix.elibrary.android.features.register.PublicRegisterActivity

class RegisterResultObserver(
    private val activity: PublicRegisterActivity
) : (OtpRegisterResponseModel) -> Unit {
    override fun invoke(response: OtpRegisterResponseModel) {
        if (true == response.status) {
            val otpData = response.data
            val clientInfo = (response as OtpRegisterResponseModel).location

            // A successful status without data does nothing: nothing is saved and no screen opens.
            otpData ?: return

            otpData.apply {
                uid = null
                prefix = activity.selectedClientKey
                userID = activity.registrationCode
            }

            clientInfo?.isRequireStaffId = activity.clientFlagActive

            // The stored list is copied, extended with the new record, and the whole list is
            // written back.
            val sessions = ArrayList(SessionUtils.loadOtpResponses())
            sessions.add(otpData)
            SessionUtils.saveOtpResponse(sessions)

            activity.clientCallback = clientInfo

            activity.openOtp(activity.qrScanLauncher,
                otpData,
                clientInfo,
                false,
                activity.qrCodeData.takeIf { !it.isNullOrEmpty() }
            )
        } else {
            (response as OtpRegisterResponseModel).message?.let { msg ->
                activity.showToast(msg)
            }
        }
    }
}
