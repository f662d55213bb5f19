/*
 * Handles the response to adding a licence for the title shown in BookDetailsFragment. It acts
 * only when the fragment has a content id. A successful response is applied only if its licence
 * matches that id, and the buttons change only when it also matches the loaded book details. A
 * failed response either offers a sync-error retry or reloads the details, and shows any server
 * message.
 */
package app.library.details

import bookdetails.BookDetailsFragment
import api.response.AddLicenseResponse
import app.belnotra.FragmentActions
import app.files.SessionUtils
import app.media.StringUtils
import app.ui.showSyncError
import app.media.showToast
import app.rental.ui.bindRentedState
import com.google.android.gms.internal.measurement.v4_2
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.library.details.BookDetailsActivity

internal class RentStatusHandler(val viewModel: BookDetailsFragment) : (AddLicenseResponse?) -> Unit {
    override fun invoke(res: AddLicenseResponse?) {
        viewModel.contentId.run {
            // run is inline, so this return leaves invoke itself. With no content id, nothing
            // happens at all, not even a toast.
            if (isNullOrEmpty()) return
            if (res?.status == true) {
                val license = res?.data?.license
                val contentId = license?.contentId
                // If the fragment shows "c1" and the licence is for "c2", the handler returns
                // before any message or flag, so a response for another title is ignored.
                val validContentId = contentId == this
                if (!validContentId) return
                v4_2.n(R.string.Book_ModalMediaAdded, viewModel)
                SessionUtils.setAddBookFlag(true)
                // If bookDetails is still null, its contentId differs from the non-null licence
                // id. The message and flag are kept, but the buttons are left untouched.
                if (license == null || contentId != viewModel.bookDetails?.contentId) return
                val lLicenseType = license.licenseType
                // A "Sample" licence only disables the sample button. Any other type hides it,
                // shows the rented state and updates the count from rentHistory when present.
                if (lLicenseType == "Sample") {
                    FragmentActions.disableSampleButton(viewModel)
                } else {
                    FragmentActions.hideSampleButton(viewModel)
                    val rentButton = viewModel.binding!!.rentButton
                    rentButton.bindRentedState()
                    val rentHistory = license.rentHistory
                    if (rentHistory != null) {
                        viewModel.updateRatingCount(rentHistory.toInt())
                    }
                }
            } else {
                val activity = viewModel.requireActivity() as BookDetailsActivity
                val errorCode = res?.errorCode
                val sessionExpired = res != null && errorCode != null && StringUtils.isValid(errorCode)
                if (sessionExpired) {
                    activity.showSyncError(BookDetailsInvokeAction(activity))
                } else {
                    // A refused loan loads the details again, so they offer what the title has now
                    // (the waiting list once no copy is left).
                    viewModel.bookDetailsVm.getBookDetails(this)
                }
                res?.message?.let {
                    activity.showToast(msg = it)
                }
            }
        }
    }
}
