/*
 * Handles the reply to a rental request on the video details screen. A true status shows a toast,
 * reloads details for the content id in the response data and flags the rental change in the
 * session.
 */
package app.library.details

import app.content2.ContentModel
import app.files.SessionUtils
import app.media.showToast
import app.models.ResponseModel
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.library.details.VideoDetailsActivity

class RentalResultHandler(
    private val activity: VideoDetailsActivity
) : (ResponseModel<*>?) -> Unit {

    override fun invoke(response: ResponseModel<*>?) {

        if (response?.status == true) {

            val contentId = (response.data as ContentModel?)?.contentId

            activity.showToast(stringId = R.string.Book_ModalCancelled)

            if (contentId != null) {

                activity.videoDetailsVm.loadVideoDetails(contentId)

            }

            // notify the video library that the rental state changed
            SessionUtils.rentalStateChanged = true

        } else {

            // A failure with no message shows nothing.
            response?.message?.also {

                activity.showToast(msg = it)

            }
        }

    }
}
