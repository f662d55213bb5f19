/*
 * Hands the data from a successful OtpChangePasswordResponseModel to the activity's saveOtpData;
 * any other status, false or null, only toasts the server message if present, and a null response
 * is ignored.
 */
package app.otp

import api.response.OtpChangePasswordResponseModel
import app.media.showToast
import com.telvatix.elibrary.android.features.otp.OtpActivity

internal class VerifyOtpResultHandler(
    private val activity: OtpActivity
) : Function1<OtpChangePasswordResponseModel?, Unit> {

    override fun invoke(response: OtpChangePasswordResponseModel?) {
        response?.let {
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
