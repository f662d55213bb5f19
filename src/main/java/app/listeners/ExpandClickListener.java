/*
 * Click listener shared by four screens, chosen by kind: 0 returns a license from
 * LicenseThreeChoiceDialog, 1 toggles the book description, 2 notifies the kiosk fragment's
 * callback, and any other value sends a back press for PdfActivity. The target is cast to the type
 * its kind requires, so kind and target must be created as a matching pair.
 */
package app.listeners;

import android.transition.TransitionManager;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.telvatix.elibrary.android.R;
import com.melnetec.ebookreader.pdf.PdfActivity;

import bookdetails.BookDetailsFragment;

import app.belnotra.FragmentActions;

import app.kiosk3.KioskPrivateFragment;

public final class ExpandClickListener implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public ExpandClickListener(int kind, Object fragment) {
    this.kind = kind;
    this.target = fragment;
  }
  
  @Override
  public final void onClick(View v) {
    int kind = this.kind;
    Object self = this.target;
    switch (kind) {
      default:
        var activity = (PdfActivity) self;
        int i = PdfActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        // Going through the back dispatcher lets any enabled back callbacks run before the default
        // behaviour.
        activity.getOnBackPressedDispatcher().onBackPressed();
        break;
      case 2:
        var fragment2 = (KioskPrivateFragment) self;
        int index = KioskPrivateFragment.INITIAL_INDEX;
        Intrinsics.checkNotNullParameter(fragment2, "this$0");
        // A missing callback throws instead of being silently skipped.
        var listener = fragment2.callback;
        if (listener != null)
          listener.onContentReady();
        else {
          Intrinsics.throwUninitializedPropertyAccessException("listenerPrivate");
          throw null;
        }
        break;
      case 1:
        var fragment = (BookDetailsFragment) self;
        int flags = BookDetailsFragment.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // Switches the description between collapsed and fully expanded.
        var binding = fragment.binding;
        // The binding must still exist at click time. Each read of it below is checked the same
        // way.
        Intrinsics.checkNotNull(binding);
        
        var descTv = binding.descriptionText;
        String more;
        int lines;
        // Integer.MAX_VALUE marks the expanded state. An expanded text collapses to 3 lines and
        // the button reads "see more". A collapsed one grows to MAX_VALUE lines and the button
        // reads "see less".
        if (descTv.getMaxLines() == Integer.MAX_VALUE) {
          binding = fragment.binding;
          Intrinsics.checkNotNull(binding);

          more = descTv.getResources().getString(R.string.Book_SeeMore);
          binding.toggleDescriptionButton.setText(more);

          lines = 3;
        } else {
          binding = fragment.binding;
          Intrinsics.checkNotNull(binding);

          more = descTv.getResources().getString(R.string.podcast_details_see_less_description);
          binding.toggleDescriptionButton.setText(more);

          lines = Integer.MAX_VALUE;
        }

        descTv.setMaxLines(lines);
        binding = fragment.binding;
        Intrinsics.checkNotNull(binding);

        var scrollView = binding.scrollView;
        // Animates the scroll view's layout change after the new line limit is set.
        TransitionManager.beginDelayedTransition(scrollView);
        break;
      // The return flow starts before dismissal. An unset title throws, and the dialog stays open.
      case 0:
        var fragment1 = (LicenseThreeChoiceDialog) self;
        int code = LicenseThreeChoiceDialog.CHOICE_NONE;
        Intrinsics.checkNotNullParameter(fragment1, "this$0");
        var title = fragment1.licenseTitle;
        if (title != null) {
          var action = new LicenseFetchAction(fragment1);
          FragmentActions.showReturnEbook(fragment1, title, action);
          fragment1.dismiss();
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("contentTitle");
          throw null;
        }
    }
  }
}
