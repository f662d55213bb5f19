package app.password

import android.app.Activity
import api.response.ChangePasswordResponseModel
import app.files.SessionUtils
import app.media.showToast
import com.telvatix.elibrary.android.features.password.ChangePasswordActivity

/**
 * Handles the result of a password change operation and updates the UI accordingly.
 * This class is used as a callback for the `changePasswordVm.result` LiveData in `ChangePasswordActivity`.
 *
 * @param activity The `ChangePasswordActivity` instance in which this handler is used.
 */
class ChangePasswordResultHandler(
    private val activity: ChangePasswordActivity
) : (ChangePasswordResponseModel?) -> Unit {
    /**
     * Handles the result of a password change operation.
     *
     * @param result The [ChangePasswordResponseModel] containing the status and potentially
     * an error message or success indicator.
     */
    override fun invoke(result: ChangePasswordResponseModel?) {
        // The result must be non-null, or this throws. A null status counts as failure, like
        // false.
        if (result!!.status == true) {
            activity.setResult(Activity.RESULT_OK)

            // The OTP reference and expiry are cleared only on success. A failed attempt keeps
            // them and stays on this screen.
            SessionUtils.setOtpReference(null)
            SessionUtils.setOtpExpiredTime(0L)
            activity.finish()
        } else {
            activity.showToast("Failed to change password: ${result.errorCode} ${result.message}"
            )
        }
    }
}
