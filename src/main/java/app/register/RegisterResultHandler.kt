/*
 * On a true status it sets RESULT_OK, calls restartToMain and finishes the activity. Otherwise it
 * shows the response message as a toast.
 */
package app.register

import android.app.Activity
import app.belnotra.restartToMain
import app.media.showToast
import app.model.MemberDataModel
import app.models.ResponseModel
import com.telvatix.elibrary.android.features.register.RegisterActivity

/** Navigates to main on success, shows toast on failure */
class RegisterResultHandler(
    private val activity: RegisterActivity
) : (ResponseModel<MemberDataModel>?) -> Unit {
    override fun invoke(response: ResponseModel<MemberDataModel>?) {
        if (response?.status == true) {
            activity.setResult(Activity.RESULT_OK)
            activity.restartToMain(null)
            activity.finish()
        } else {
            // A null response, or one without a message, shows nothing.
            response?.message?.let {
                activity.showToast(it)
            }
        }
    }
}
