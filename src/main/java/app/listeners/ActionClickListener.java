/*
 * One click listener serves two screens, chosen by kind: kind 0 expects a LicenseTwoChoiceDialog
 * and any other kind a BookDetailsFragment. The target is cast to the type its kind requires, so a
 * mismatched pair fails with ClassCastException. On the details screen, the click's effect follows
 * the ordinal of rentalState: it books the content, shows an add-content dialog, shows a
 * cancel-booking dialog, or only logs. On the dialog, the click starts the return-ebook flow and
 * then closes the dialog.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import app.host.HostActivity;

import app.content.MediaType;

import app.library.details.BookDetailsAction;
import bookdetails.BookDetailsFragment;
import app.library.details.BookDetailsLoadLambda;

import app.belnotra.DialogUtils;
import app.belnotra.FragmentActions;

public final class ActionClickListener implements View.OnClickListener {
  public final int kind;
  public final Fragment fragment;
  
  public ActionClickListener(int kind, Fragment fragment) {
    this.kind = kind;
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View v) {
    int kind = this.kind;
    Fragment fragment = this.fragment;
    switch (kind) {
      // Any kind other than 0 comes here.
      default:
        var details = (BookDetailsFragment) fragment;
        int i = BookDetailsFragment.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(details, "this$0");

        var availability = details.rentalState;
        // A null rentalState makes the click do nothing.
        if (availability != null) {
          // The action depends on the position of the state in its enum.
          switch (availability.ordinal()) {
            // Ordinal 3 stores the content id as the subtitle before the view model books it with
            // the current licenseType. A missing bookDetails or content id skips both steps.
            case 3:
              var entity = details.bookDetails;
              if (entity != null) {
                var id = entity.getContentId();
                if (id != null) {
                  details.subtitle = id;
                  var vm = details.bookDetailsVm;
                  if (vm == null) {
                    // An unset bookDetailsVm throws here instead of booking.
                    Intrinsics.throwUninitializedPropertyAccessException("bookDetailsVm");
                    throw null;
                  }

                  vm.booking(id, details.licenseType);
                }
              }
              break;
            // For ordinal 1, title and rental period must be non-null or checkNotNull throws. The
            // period is unboxed to a long for the dialog, which reports back through
            // BookDetailsLoadLambda.
            case 1:
              entity = details.bookDetails;
              if (entity != null) {
                var context = details.requireContext();
                var title = entity.getTitle();
                Intrinsics.checkNotNull(title);
                var period = entity.getRentalPeriod();
                Intrinsics.checkNotNull(period);
                long periodValue = period;
                var lambda = new BookDetailsLoadLambda(details);
                var mediaType = MediaType.EBOOK;
                DialogUtils.showAddContentDialog(context, title, periodValue, mediaType, lambda);
              }
              break;
            case 4:
              // Ordinal 4 acts only while the fragment is attached and only when its activity is a
              // HostActivity. Otherwise no dialog appears.
              if (details.isAdded()) {
                var activity = details.requireActivity();
                if (!(activity instanceof HostActivity))
                  activity = null;
                
                var activity2 = (HostActivity) activity;
                if (activity2 != null) {
                  var action = new BookDetailsAction(details);
                  var qty = details.queueNumber;
                  var copy = details.waitingQueue;
                  DialogUtils.showCancelBookingDialog(activity2, qty, copy, action);
                }
              }
              break;
            // Every other ordinal, such as 0 or 2, only writes a debug log line.
            default:
              var name = BookDetailsFragment.class.getSimpleName();
              Log.d(name, "-> do something for rented license");
          }
        }
        break;
      // The return flow starts before the dialog is dismissed. An unset title throws, and the
      // dialog stays open.
      case 0:
        var dialog = (LicenseTwoChoiceDialog) fragment;
        int i2 = LicenseTwoChoiceDialog.CHOICE_NONE;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        var title = dialog.licenseTitle;
        if (title != null) {
          var action = new RentLicenseAction(dialog);
          FragmentActions.showReturnEbook(dialog, title, action);
          dialog.dismiss();
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("contentTitle");
          throw null;
        }
    }
  }
}
