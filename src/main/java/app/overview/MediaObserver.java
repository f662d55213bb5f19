/*
 * Observes the add-license response for the overview fragment. On success it sets the add-book
 * session flag, asks the library view model to list client overviews again and shows a media-added
 * message. On failure it shows the response message, or a fixed fallback text when that message is
 * null. In both cases clearAddLicenseResponse is then called on the book details view model. A
 * null response does nothing.
 */
package app.overview;

import androidx.lifecycle.Observer;

import com.google.android.gms.internal.measurement.v4_2;
import com.telvatix.elibrary.android.R;

import api.response.AddLicenseResponse;
import app.files.SessionUtils;
import app.library.LibraryViewModel;
import app.library.details.BookDetailsViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class MediaObserver implements Observer {
    public final OverviewFragment owner;

    public MediaObserver(OverviewFragment overviewFragment) {
        this.owner = overviewFragment;
    }

    @Override
    public final void onChanged(Object object) {
        AddLicenseResponse response = (AddLicenseResponse) object;
        int defaultPosition = OverviewFragment.DEFAULT_POSITION;
        OverviewFragment overviewFragment = this.owner;
        Intrinsics.checkNotNullParameter(overviewFragment, "this$0");
        if (response != null) {
            // Only Boolean.TRUE counts as success, so a null status takes the failure branch.
            if (Intrinsics.areEqual(response.getStatus(), Boolean.TRUE)) {
                SessionUtils.setAddBookFlag(true);
                LibraryViewModel libraryVm = overviewFragment.libraryVm;
                if (libraryVm == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("libraryVm");
                    throw null;
                }
                libraryVm.listClientOverviews();
                v4_2.n(R.string.Book_ModalMediaAdded, overviewFragment);
            } else {
                String message = response.getMessage();
                // The fallback is used only for a null message; an empty message is shown as it
                // is.
                v4_2.o(overviewFragment, message == null ? "ทำรายการไม่สำเร็จ" : message);
            }
            BookDetailsViewModel bookDetailsVm = overviewFragment.bookDetailsVm;
            if (bookDetailsVm == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bookDetailsVm");
                throw null;
            }
            // This is called directly on the current thread, whereas BookingObserver clears its
            // response through a launched coroutine.
            bookDetailsVm.clearAddLicenseResponse();
        }
    }
}
