/*
 * Reacts to a published delete-account pair. On success it shows a confirmation toast, returns
 * RESULT_OK and closes the activity; otherwise it shows the server message if there is one.
 */
package app.information

import android.app.Activity
import app.media.showToast
import app.models.StatusResponse
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.information.InformationActivity

class DeleteAccountResultHandler(
    private val activity: InformationActivity
) : (Pair<*, *>?) -> Unit {
    override fun invoke(pageSettings: Pair<*, *>?) {
        pageSettings?.let {
            // The cast relies on the second element being a StatusResponse, as
            // DeleteAccountContinuation publishes.
            val statusResponse = it.second as StatusResponse
            if (statusResponse.status == true) {
                activity.showToast(
                    activity.getString(R.string.DeleteAccount_SuccessfullyDeleted)
                )
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            } else {
                statusResponse.message?.let { message -> activity.showToast(message) }
            }
        }
    }
}
