/*
 * Finishes OtpActivity after a successful OTP verification. It saves any returned session data,
 * calls cacheEbookReaderBanner on the view model, and sets RESULT_OK with an Intent carrying uid,
 * reference code and OTP under the otp-activity-key extras. A false status shows the server
 * message, and a null response is ignored.
 */
package app.otp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.belnotra.cacheEbookReaderBanner
import api.response.VerifyOtpResponse
import app.media.showToast
import app.model.saveSession
import com.telvatix.elibrary.android.features.otp.OtpActivity

internal class OtpVerifiedHandler(
    private val activity: OtpActivity
) : Function1<VerifyOtpResponse?, Unit> {

    override fun invoke(res: VerifyOtpResponse?) {
        res ?: return
        val a = activity
        if (res.status == true) {
            // The session is saved only when data is present, but the activity still finishes
            // without it.
            res.data?.let { data ->
                data.saveSession()
            }
            a.otpVm.cacheEbookReaderBanner()
            val bundle = Bundle().apply {
                putString("otp-activity-key-member-id", a.uid)
                putString("otp-activity-key-ref-code", a.referenceCode)
                putString("otp-activity-key-otp", a.otpCode)
            }
            val intent = Intent().apply {
                putExtras(bundle)
            }
            a.setResult(Activity.RESULT_OK, intent)
            a.finish()
        } else res.message?.let { message ->
            a.showToast(
                msg = message
            )
        }
    }
}
