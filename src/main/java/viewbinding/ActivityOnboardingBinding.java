/*
 * Ties the activity_onboarding layout to typed fields: inflate builds it, bind looks up nine
 * children by id, and the constructor keeps them. The screen has a pager with a dot indicator,
 * login, register, QR scan and two policy buttons, a modal frame and a loading bar, all under a
 * FrameLayout root. Once bind returns, every field holds a view.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.relex.circleindicator.CircleIndicator3;
import com.telvatix.elibrary.android.R;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnPrivacyPolicy;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final Button btnScanQr;

  @NonNull
  public final Button btnTermsOfUse;

  @NonNull
  public final FrameLayout frameModal;

  /**
   * CircleIndicator3 is the circleindicator library's indicator for a ViewPager2 such as
   * pagerOnboarding.
   */
  @NonNull
  public final CircleIndicator3 indicator;

  @NonNull
  public final ViewPager2 pagerOnboarding;

  @NonNull
  public final ProgressBar progressLoading;

  /**
   * Stores only; bind is the path that checks each view is present before calling this
   * constructor.
   */
  public ActivityOnboardingBinding(@NonNull FrameLayout rootView, @NonNull Button btnLogin, @NonNull Button btnPrivacyPolicy, @NonNull Button btnRegister, @NonNull Button btnScanQr, @NonNull Button btnTermsOfUse, @NonNull FrameLayout frameModal, @NonNull CircleIndicator3 indicator, @NonNull ViewPager2 pagerOnboarding, @NonNull ProgressBar progressLoading) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnRegister = btnRegister;
    this.btnScanQr = btnScanQr;
    this.btnTermsOfUse = btnTermsOfUse;
    this.frameModal = frameModal;
    this.indicator = indicator;
    this.pagerOnboarding = pagerOnboarding;
    this.progressLoading = progressLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent while attach is false still lets the inflater build LayoutParams from the
    // root's XML for that parent's type.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out with id holding that child's id, and the code
    // after the block turns it into the exception.
    missingId: {
      // Lookups run in field order and stop at the first absent view. If btnScanQr and indicator
      // were both absent, only btnScanQr would be named.
      id = R.id.btnLogin;
      // findChildViewById searches the children of rootView, not rootView itself, and finds
      // nothing if rootView is not a ViewGroup.
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }
      id = R.id.btnPrivacyPolicy;
      Button btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }
      id = R.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }
      id = R.id.btnScanQr;
      Button btnScanQr = ViewBindings.findChildViewById(rootView, id);
      if (btnScanQr == null) {
        break missingId;
      }
      id = R.id.btnTermsOfUse;
      Button btnTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (btnTermsOfUse == null) {
        break missingId;
      }
      id = R.id.frameModal;
      FrameLayout frameModal = ViewBindings.findChildViewById(rootView, id);
      if (frameModal == null) {
        break missingId;
      }
      id = R.id.indicator;
      CircleIndicator3 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }
      id = R.id.pagerOnboarding;
      ViewPager2 pagerOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (pagerOnboarding == null) {
        break missingId;
      }
      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }
      // Requires the layout root to be a FrameLayout; any other root type fails the cast.
      return new ActivityOnboardingBinding((FrameLayout) rootView, btnLogin, btnPrivacyPolicy, btnRegister, btnScanQr, btnTermsOfUse, frameModal, indicator, pagerOnboarding, progressLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName, in the form
    // package:id/entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
