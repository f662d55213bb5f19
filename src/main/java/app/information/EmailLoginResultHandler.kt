/*
 * On a successful response with data, opens the OTP screen through the activity's launcher in
 * update-email mode; otherwise shows the response message, if any.
 */
package app.information

import api.response.OtpUpdateEmailResponseModel
import app.belnotra.openOtp
import app.media.showToast
import com.telvatix.elibrary.android.information.InformationEmailLoginActivity

class EmailLoginResultHandler(
    private val activity: InformationEmailLoginActivity
) : (OtpUpdateEmailResponseModel?) -> Unit {
    override fun invoke(result: OtpUpdateEmailResponseModel?) {
        // A null result counts as failure and shows nothing, because its message is null as well.
        if (result?.status == true) {
            result.data?.let { data ->
                activity.openOtp(activity.activityLauncher, data, updateEmail = true)
            }
        } else {
            result?.message?.let {
                activity.showToast(it)
            }
        }
    }
}
