/*
 * Observer for the set-contents reply. A successful reply opens the selected set's contents using
 * the activity's page title, set id and client prefix, and any other reply toasts the server
 * message.
 */
package app.setcontents

import api.response.ListSetContentsResponse
import app.belnotra.openSetContents
import app.media.showToast
import com.telvatix.elibrary.android.features.sets.SetTypeActivity

class ContentResultObserver(
    private val activity: SetTypeActivity
) : (ListSetContentsResponse?) -> Unit {
    override fun invoke(response: ListSetContentsResponse?) {
        if (response == null) return
        // A null status counts as failure, the same as false.
        val isSuccess = response.status == true
        if (isSuccess) {
            activity.openSetContents(
                pageTitle = activity.pageTitle,
                setId = activity.selectedSetId,
                allContents = response.data?.contents,
                clientPrefix = activity.clientPrefix,
                isPreview = false
            )
        } else {
            // If the failed reply has no message, nothing is shown.
            response.message
                ?.let { activity.showToast(it) }
        }
    }

}
