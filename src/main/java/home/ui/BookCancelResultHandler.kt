/*
 * Reacts to a cancel-booking response. On success it calls v4_2.n with Book_ModalCancelled,
 * relists client overviews through libraryVm and sets the rental-changed flag in SessionUtils. On
 * failure the message goes to v4_2.o.
 */
package home.ui

import androidx.lifecycle.viewModelScope
import app.files.SessionUtils
import app.library.details.ClearCancelBookingResponseJob
import app.models.ResponseModel
import app.overview.OverviewFragment
import com.google.android.gms.internal.measurement.v4_2
import com.telvatix.elibrary.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BookCancelResultHandler(
    private val fragment: OverviewFragment
) : (ResponseModel<*>?) -> Unit {
    override fun invoke(it: ResponseModel<*>?) {
        if (it?.status == true) {
            v4_2.n(R.string.Book_ModalCancelled, fragment)

            val libraryVm = fragment.libraryVm
            libraryVm.listClientOverviews()

            SessionUtils.setRentalStateChanged(true)
        } else it?.message?.let { message ->
            v4_2.o(fragment, message)
        }
        // This runs for every outcome, including a null response. ClearCancelBookingResponseJob
        // therefore runs on the main dispatcher whether or not the cancel succeeded.
        val bookDetailsVm = fragment.bookDetailsVm
        bookDetailsVm.viewModelScope.launch(Dispatchers.Main) {
            ClearCancelBookingResponseJob(bookDetailsVm).run()
        }
    }
}
