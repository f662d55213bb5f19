/*
 * Handles the result of adding a license from the waiting list. On success it removes the rented
 * book from the adapter and the activity list, sets the session add-book flag and shows a toast.
 * Both paths clear pendingTitle and the view model's stored response.
 */
package app.actions

import api.response.AddLicenseResponse
import app.files.SessionUtils
import app.media.showToast
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.waiting.WaitingListActivity

class RentWaitingResultHandler(private val activity: WaitingListActivity) : Function1<AddLicenseResponse?, Unit> {
        override fun invoke(response: AddLicenseResponse?) {
            if (response?.status == true) {
                // pendingTitle is compared against contentId here, so it must hold the content id
                // of the book being rented.
                val rentedId = activity.pendingTitle
                if (rentedId != null) {
                    // Remove from this screen immediately
                    activity.waitingListAdapter.removeItemById(rentedId)
                    // Only the first matching entry is removed from waitingList, whereas the
                    // adapter removes its own match separately.
                    activity.waitingList.firstOrNull { it?.contentId == rentedId }?.let {
                        activity.waitingList.remove(it)
                    }
                    activity.waitingListAdapter.notifyDataSetChanged()
                }
                activity.pendingTitle = null
                SessionUtils.setAddBookFlag(true)
                activity.showToast(null, R.string.Book_ModalMediaAdded)
            } else {
                activity.pendingTitle = null
                response?.message?.let { activity.showToast(it) }
            }
            // This runs on every path, including a null response, so the same license response is
            // not handled twice.
            activity.bookingViewModel.clearAddLicenseResponse()
        }
    }
