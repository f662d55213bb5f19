package app.main

import app.belnotra.resetAppData
import app.media.hasText
import app.media.showToast
import app.models.StatusResponse
import com.telvatix.elibrary.android.features.main.MainActivity

/**
 * Resets the app data on success or on an error code accepted by [hasText], otherwise shows the
 * error message.
 */
internal class HandleResultState(
    private val activity: MainActivity,
) : (StatusResponse?) -> Unit {

    override fun invoke(response: StatusResponse?) {
        // Success and an accepted error code both reset the data. Only the remaining cases reach
        // the toast, which needs a message.
        if (response?.status == true) {
            activity.resetAppData()
        } else if (response?.errorCode?.let { hasText(it) } == true) {
            activity.resetAppData()
        } else {
            response?.message?.let { activity.showToast(it) }
        }
    }
}
