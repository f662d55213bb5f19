/*
 * Handles the result of a launched screen for LoginActivity. A cancelled or failed result does
 * nothing. RESULT_OK shows a confirmation toast and pops the fragment back stack.
 */
package catalog

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.media.showToast
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.login.LoginActivity

/**
 * The result of ChangePasswordActivity opened from the forgot-password flow: on success the
 * member is told and the sign-in form is shown again. [kind] is the slot of the merged result
 * handler that the screen passes.
 */
class LauncherResultHandler(val kind: Int, val activity: LoginActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Only RESULT_OK gets past this line, so backing out of the launched screen leaves the
        // login screen as it was.
        if (result.resultCode != Activity.RESULT_OK) return
        activity.showToast(stringId = R.string.ChangePassword_ModalDescription)
        // Popping removes the fragment on top of the back stack, which brings back the one beneath
        // it.
        activity.supportFragmentManager.popBackStack()
    }
}
