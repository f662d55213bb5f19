/*
 * Passes a finished registration from the form opened after the OTP check back to whoever opened
 * the OTP screen.
 */
package app.otp

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.telvatix.elibrary.android.features.otp.OtpActivity

/**
 * The result of the registration form opened after the OTP: a finished registration closes the
 * OTP screen with the same result. [kind] is the slot of the merged result handler that the screen
 * passes.
 */
class LocationResultHandler(val kind: Int, val activity: OtpActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Any other result code, such as a cancelled form, leaves the OTP screen open.
        if (result.resultCode == Activity.RESULT_OK) {
            // The form's data intent becomes this screen's result.
            activity.setResult(Activity.RESULT_OK, result.data)
            activity.finish()
        }
    }
}
