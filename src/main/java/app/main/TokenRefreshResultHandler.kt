/*
 * Handles a token-refresh result on MainActivity by picking exactly one outcome. On success,
 * premium users get an activity restart. A non-empty error code triggers library-activation
 * verification. Otherwise a non-dismissible single-button dialog appears.
 */
package app.main

import app.listeners.showSingleButtonDialog
import app.belnotra.DialogCancelCallback
import app.belnotra.DismissDialogHandler
import app.belnotra.runOnActivity
import app.media.StringUtils
import app.models.ResponseModel
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.main.MainActivity

class TokenRefreshResultHandler(
    private val activity: MainActivity
) : (ResponseModel<*>?) -> Unit {
    override fun invoke(response: ResponseModel<*>?) {
        (response?.status ?: false).let {
            if (it) {
                // A successful refresh for a non-premium user ends here with no visible action.
                if (activity.mainVm.isPremium.value == true) activity.restartActivity()
                return
            }
            response?.errorCode?.let {
                // Any non-empty error code returns here after the verification is queued.
                if (StringUtils.isNotEmpty(it)) {
                    activity.runOnActivity {
                        activity.verifyLibraryActivation()
                    }
                    return
                }
            }
            // The 909 dialog's button only dismisses through DismissDialogHandler, while the
            // generic dialog's button runs ReloadScreenOnRetry through DialogCancelCallback.
            if (response?.errorCode == "909") activity.showSingleButtonDialog(
                title = activity.getString(R.string.dialog_oops_title),
                subtitle = activity.getString(R.string.ChangeLibrary_ModalExpDate, response?.message ?: ""),
                dismissible = false,
                yesCallback = DismissDialogHandler
            ) else activity.showSingleButtonDialog(
                title = activity.getString(R.string.dialog_oops_title),
                subtitle = activity.getString(R.string.dialog_failed_to_refresh_token_subtitle),
                dismissible = false,
                yesCallback = DialogCancelCallback(ReloadScreenOnRetry(activity))
            )
        }
    }
}
