/*
 * Passes the data from a successful send-OTP response to OtpActivity.saveOtpData; a false or null
 * status only shows the server message when one exists, and a null response does nothing.
 */
package app.otp

import api.response.OtpChangePasswordResponseModel
import app.media.showToast
import com.telvatix.elibrary.android.features.otp.OtpActivity

internal class SendOtpResultHandler(
    private val activity: OtpActivity
) : Function1<OtpChangePasswordResponseModel?, Unit> {
    override fun invoke(p: OtpChangePasswordResponseModel?) {
        p?.let {
            if (it.status == true) {
                activity.saveOtpData(it.data)
            } else {
                it.message?.let { message ->
                    activity.showToast(
                        msg = message
                    )
                }
            }
        }
    }
}
