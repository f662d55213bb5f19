/*
 * Handles the response to booking a title. On success it triggers v4_2.n with the booked string,
 * reloads the title's details, and marks the rental state as changed so other screens know to
 * refresh. On failure it may offer a sync-error retry and shows any message from the server.
 */
package app.library.details

import bookdetails.BookDetailsFragment
import app.content.LicenseType
import app.files.SessionUtils
import app.media.StringUtils
import app.media.showToast
import app.models.ResponseModel
import app.library.model.LibrarySection
import app.ui.showSyncError
import com.google.android.gms.internal.measurement.v4_2
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.library.details.BookDetailsActivity

internal class BookBookedHandler(val viewModel: BookDetailsFragment) : (ResponseModel<LibrarySection.BookModel>?) -> Unit {
    override fun invoke(res: ResponseModel<LibrarySection.BookModel>?) {
        // A null response falls into the failure branch.
        if (res?.status == true) {
            v4_2.n(R.string.Book_ModalBooked, viewModel)
            val subTitle = viewModel.subtitle
            // When subtitle is null, no details are reloaded, but the rental-changed flag is still
            // set.
            subTitle?.let {
                // FREE and PRIVATE licences use their own detail loaders; any other value,
                // including null, uses getBookDetails.
                when (viewModel.licenseType) {
                    LicenseType.FREE -> {
                        viewModel.bookDetailsVm.getFreeBookDetails(it)
                    }
                    LicenseType.PRIVATE -> {
                        viewModel.bookDetailsVm.getClientBookDetails(it)
                    }
                    else -> {
                        viewModel.bookDetailsVm.getBookDetails(it)
                    }
                }
            }
            SessionUtils.setRentalStateChanged(true)
        } else {
            val activity = viewModel.requireActivity() as BookDetailsActivity
            val errorCode = res?.errorCode
            // The sync error appears only for a non-null error code that StringUtils.isValid
            // accepts. A toast still follows whenever the response has a message.
            val sessionExpired = res != null && errorCode != null && StringUtils.isValid(errorCode)
            if (sessionExpired) {
                activity.showSyncError(BookDetailsInvokeActionB(activity))
            }
            res?.message?.let {
                activity.showToast(msg = it)
            }
        }
    }
}
