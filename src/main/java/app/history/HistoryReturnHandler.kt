/*
 * Reacts to a license-return response by toasting the outcome. On success it also starts a history
 * reload in the background, and for every non-null response it clears the home view model's return
 * state on the main thread.
 */
package app.history

import androidx.lifecycle.viewModelScope
import app.home.clearReturnLicenseState
import app.library.details.BookHistoryLoader
import app.media.showToast
import app.models.StatusResponse
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.history.HistoryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoryReturnHandler(
    private val activity: HistoryActivity
) : Function1<StatusResponse?, Unit> {

    override fun invoke(resp: StatusResponse?) {
        // A null response leaves the return state in place.
        if (resp == null) return

        if (resp.status == true) {
            activity.showToast(activity.resources.getString(
                    R.string.BorrowingHistory_ModalReturned
                )
            )
            // Set before the reload starts, since the list-loaded handler applies a list only
            // while this flag is set.
            activity.isRefreshing = true
            val detailsVm = activity.detailsVm
            detailsVm.viewModelScope.launch(Dispatchers.IO, block = BookHistoryLoader(detailsVm))
        } else {
            activity.showToast("Failed to return license: ${resp.errorCode}")
        }

        val homeVm = activity.homeVm
        // Runs after both success and failure.
        homeVm.viewModelScope.launch(Dispatchers.Main) { clearReturnLicenseState(homeVm) }
    }
}
