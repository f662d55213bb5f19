package app.main

import app.belnotra.restartToMain
import app.media.showToast
import app.models.ResponseModel
import com.telvatix.elibrary.android.features.main.MainActivity

/**
 * Restarts to the main screen on success, otherwise shows an error toast.
 */
internal class HandleDialogResult(private val activity: MainActivity) : (ResponseModel<*>?) -> Unit {
    override fun invoke(response: ResponseModel<*>?) {
        // A null response or non-true status takes the toast path, which shows nothing when there
        // is no message.
        if (response?.status == true) {
            activity.restartToMain(null)
        } else {
            response?.message?.let { activity.showToast(it) }
        }
    }
}
