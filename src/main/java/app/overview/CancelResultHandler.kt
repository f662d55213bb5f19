/*
 * Handles a cancel-booking response for OverviewFragment. A true status passes the cancelled
 * string to v4_2.n, lists client overviews and sets the rental-changed flag. Any other response,
 * including null, hands its message, if any, to v4_2.o.
 */
package app.overview

import androidx.lifecycle.viewModelScope
import app.files.SessionUtils
import app.library.details.ClearCancelBookingResponseJob
import app.models.ResponseModel
import com.google.android.gms.internal.measurement.v4_2
import com.telvatix.elibrary.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CancelResultHandler(private val host : OverviewFragment) : (ResponseModel<*>?)->Unit {
    override fun invoke(model: ResponseModel<*>?) {
        host.apply {
            if (model?.status == true) {
                v4_2.n(R.string.Book_ModalCancelled, this)
                libraryVm.listClientOverviews()
                SessionUtils.setRentalStateChanged(true)
            } else {
                model?.message?.let { v4_2.o(this, it) }
            }
        }
        // ClearCancelBookingResponseJob runs on the main dispatcher in the view model's scope
        // after every outcome, a null model included.
        host.bookDetailsVm.apply {
            viewModelScope.launch(Dispatchers.Main) { ClearCancelBookingResponseJob(this@apply).run() }
        }
    }
}
