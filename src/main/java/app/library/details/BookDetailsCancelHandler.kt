/*
 * Handles a content response for the book-details fragment. On success it reloads the book's
 * details through the fragment's view model, choosing the loader by license type, and sets the
 * rental-state-changed flag. On failure it may offer a sync retry and shows the response message.
 */
package app.library.details

import bookdetails.BookDetailsFragment
import com.google.android.gms.internal.measurement.v4_2
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.library.details.BookDetailsActivity
import app.content2.ContentModel
import app.ui.showSyncError
import app.models.ResponseModel
import app.files.SessionUtils
import app.content.LicenseType
import app.media.StringUtils
import app.media.showToast

class BookDetailsCancelHandler(private val fragment: BookDetailsFragment) : (ResponseModel<ContentModel>?) -> Unit {

    override fun invoke(response: ResponseModel<ContentModel>?) {
        // A null response or a null status counts as failure.
        if (response?.status == true) {
            val cm = response.data as ContentModel?
            val temp = cm?.contentId
            v4_2.n(R.string.Book_ModalCancelled, fragment)
            temp?.let {
                // PRIVATE and FREE each have their own loader. RENT, any other type and a null
                // licenseType all use getBookDetails.
                when (fragment.licenseType) {
                    LicenseType.PRIVATE -> fragment.bookDetailsVm.getClientBookDetails(it)
                    LicenseType.FREE -> fragment.bookDetailsVm.getFreeBookDetails(it)
                    LicenseType.RENT -> fragment.bookDetailsVm.getBookDetails(it)
                    else -> fragment.bookDetailsVm.getBookDetails(it)
                }
            }
            // This is set even when no content ID came back and no reload started.
            SessionUtils.setRentalStateChanged(true)
        } else {
            // This cast throws ClassCastException if the fragment is hosted by any other activity
            // type.
            val activity = fragment.activity as BookDetailsActivity
            // The retry prompt appears only when errorCode is non-null and valid. The toast below
            // is shown independently of it.
            if (response?.errorCode?.let { StringUtils.isValid(it) } == true) {
                activity.showSyncError(BookDetailsInvokeAction(activity))
            }
            response?.message?.let { activity.showToast(it) }
        }
    }
}
