/*
 * Handles the reply to a booking request on the video details screen. A true status shows a toast,
 * reloads the details for the booked content id and flags the rental change in the session; any
 * other reply shows the server message.
 */
package app.library.details

import app.files.SessionUtils
import app.media.showToast
import app.models.ResponseModel
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.library.details.VideoDetailsActivity

class BookingResultHandler(
    private val activity: VideoDetailsActivity
) : (ResponseModel<*>?) -> Unit {

    override fun invoke(response: ResponseModel<*>?) {

        if (response?.status == true) {

            activity.showToast(stringId = R.string.Book_ModalBooked)

            activity.bookingContentId?.let {

                activity.videoDetailsVm.loadVideoDetails(it)

            }

            // notify the video library that the rental state changed
            SessionUtils.rentalStateChanged = true

        } else {

            // Falls back to "-" when the response or its message is null.
            val message = "${response?.message.takeIf { it != null } ?: "-"}"
            activity.showToast(msg = message)

        }
    }
}
