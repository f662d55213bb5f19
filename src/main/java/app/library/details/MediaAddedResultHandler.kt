/*
 * Handles the result of adding a licence on the video details screen. On success it shows a
 * confirmation toast, sets the session's add-book flag and runs addLicenseCompleted for the
 * content id on an IO coroutine. Otherwise it toasts the server message or a fixed fallback text.
 */
package app.library.details

import api.response.AddLicenseResponse
import app.files.SessionUtils
import app.media.showToast
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.library.details.VideoDetailsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MediaAddedResultHandler(private val activity: VideoDetailsActivity) :
    (AddLicenseResponse?) -> Unit {
    override fun invoke(response: AddLicenseResponse?) {
        if (response?.status == true) {
            val cID = response.data?.license?.contentId
            activity.showToast(stringId = R.string.Book_ModalMediaAdded)
            SessionUtils.setAddBookFlag(true)
            // This new scope is not tied to the activity's lifecycle.
            CoroutineScope(Dispatchers.IO).launch {
                // reload the details once the media has been added
                addLicenseCompleted(cID, activity)
            }
        } else {
            var failMessage: String
            failMessage = response?.message ?: "ทำรายการไม่สำเร็จ"
            activity.showToast(msg = failMessage)
        }
    }

}
