/*
 * Reacts to a booking response observed for the overview fragment. On success it shows a booked
 * message, asks the library view model to list client overviews again and marks rental state as
 * changed. On failure it shows a message that includes the error code. In both cases it then
 * launches ClearBookingResponseJob in the book details view model's scope on the main dispatcher.
 * A null response does nothing at all.
 */
package app.overview;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import com.google.android.gms.internal.measurement.v4_2;
import com.telvatix.elibrary.android.R;

import app.files.SessionUtils;
import app.library.LibraryViewModel;
import app.library.details.BookDetailsViewModel;
import app.library.details.ClearBookingResponseJob;
import app.models.ResponseModel;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class BookingObserver implements Observer {
    public final OverviewFragment owner;

    public BookingObserver(OverviewFragment overviewFragment) {
        this.owner = overviewFragment;
    }

    @Override
    public final void onChanged(Object object) {
        ResponseModel responseModel = (ResponseModel) object;
        int defaultPosition = OverviewFragment.DEFAULT_POSITION;
        OverviewFragment overviewFragment = this.owner;
        Intrinsics.checkNotNullParameter(overviewFragment, "this$0");
        if (responseModel != null) {
            // Only Boolean.TRUE counts as success, so a null or false status both take the failure
            // branch.
            if (Intrinsics.areEqual(responseModel.getStatus(), Boolean.TRUE)) {
                v4_2.n(R.string.Book_ModalBooked, overviewFragment);
                LibraryViewModel libraryVm = overviewFragment.libraryVm;
                // An unset view model field raises Kotlin's uninitialized-property exception
                // rather than skipping the reload.
                if (libraryVm == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("libraryVm");
                    throw null;
                }
                libraryVm.listClientOverviews();
                SessionUtils.setRentalStateChanged(true);
            } else {
                v4_2.o(overviewFragment, "Failed to booking content: " + responseModel.getErrorCode());
            }
            BookDetailsViewModel bookDetailsVm = overviewFragment.bookDetailsVm;
            if (bookDetailsVm == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bookDetailsVm");
                throw null;
            }
            // Because the job runs in viewModelScope, it is cancelled if the details view model is
            // cleared before it finishes.
            BuildersKt.launch(ViewModelKt.getViewModelScope(bookDetailsVm), Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ClearBookingResponseJob(bookDetailsVm));
        }
    }
}
