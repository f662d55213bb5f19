/*
 * Applies an email OTP verification response to OtpActivity: when status is true and the data
 * carries a userToken, it saves that token as "pref_access_token", shows a confirmation toast,
 * returns RESULT_OK and finishes the activity.
 */
package app.otp

import android.app.Activity
import api.response.VerifyOtpEmailResponse
import app.media.showToast
import app.session.SessionPrefs
import com.telvatix.elibrary.android.features.otp.OtpActivity

internal class AccessTokenHandler(
    private val activity: OtpActivity
) : Function1<VerifyOtpEmailResponse?, Unit> {

    override fun invoke(response: VerifyOtpEmailResponse?) {
        response?.let {
            val a = activity
            // A null status counts as failure, and a true status without data or a token leaves
            // the screen open with no message.
            if (it.status == true) {
                it.data?.let { data ->
                    val accessToken = data.userToken
                    accessToken?.let {
                        SessionPrefs.putPref("pref_access_token", accessToken)
                        a.showToast(msg = "อัปเดตข้อมูลเรียบร้อย")
                        a.setResult(Activity.RESULT_OK)
                        a.finish()
                    }
                }
            } else {
                it.message?.let { message ->
                    a.showToast(
                        msg = message
                    )
                }
            }
        }
    }
}
