/*
 * Reacts to a status response for the contact screen: a null response is ignored, a true status or
 * a reload error code restarts data loading, and anything else shows the message as a toast.
 */
package app.contact

import app.media.StringUtils
import app.media.showToast
import app.models.StatusResponse
import com.telvatix.elibrary.android.features.contact.ContactActivity

class ContactErrorObserver(
    private val activity: ContactActivity
) : (StatusResponse?) -> Unit {

    override fun invoke(response: StatusResponse?) {

        response?.let {

            if (it.status == true) {
                activity.startDataLoad()
                return
            }

            val errorCode = it.errorCode
            if (errorCode != null && StringUtils.isReloadErrorCode(errorCode)) {
                activity.startDataLoad()
                return
            }

            activity.showToast(it.message)
        }
    }
}
