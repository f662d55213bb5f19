/*
 * Chains the OTP screen's result back through the e-mail login screen to whoever opened it.
 */
package app.library.category

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.telvatix.elibrary.android.information.InformationEmailLoginActivity

/**
 * The OTP of the new e-mail address: once it is confirmed, the e-mail screen closes too.
 */
class EmailLoginListener(private val activity: InformationEmailLoginActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // Set before finish so the opener receives RESULT_OK; a cancelled OTP keeps this
            // screen open.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
