package app.main

import app.media.showToast
import app.models.StatusResponse
import com.telvatix.elibrary.android.features.main.MainActivity

/**
 * Shows an error toast when a status response reports an unsuccessful status.
 */
internal class ShowErrorToast(private val activity: MainActivity) : (StatusResponse?) -> Unit {
    override fun invoke(target: StatusResponse?) {
        // Only an explicit false status shows a toast. A null response or null status stays
        // silent.
        if (target != null && target.status == false) {
            val text = target.message ?: "-"
            activity.showToast(text)
        }
    }
}
