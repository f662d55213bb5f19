/*
 * Holds direct references to the login screen's views, so callers reach them without repeated
 * lookups, and getRoot hands back the layout's top view. Whoever builds the binding supplies eight
 * of the views. The two kiosk views are instead found by id inside rootView when the constructor
 * runs, so they reflect whatever that tree holds at that moment.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnForgotPassword;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ImageButton btnTogglePassword;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText editUsername;

  @NonNull
  public final FrameLayout frameModal;

  @NonNull
  public final ImageView imgAppLogo;

  @NonNull
  public final ProgressBar progressLoading;

  /** The kiosk panel that a tap on frameModal reveals. Looked up here, not passed in. */
  @NonNull
  public final View kioskPanel;

  /** The kiosk panel's toggle, revealed with it. */
  @NonNull
  public final View kioskToggle;

  /**
   * Keeps the given views unchanged, and only the kiosk lookups do work here. findViewById
   * searches rootView itself and all its descendants, so rootView must already contain views with
   * the kioskPanel and kioskToggle ids before the constructor is called.
   */
  public FragmentLoginBinding(@NonNull View rootView, @NonNull Button btnForgotPassword, @NonNull Button btnLogin, @NonNull ImageButton btnTogglePassword, @NonNull EditText editPassword, @NonNull EditText editUsername, @NonNull FrameLayout frameModal, @NonNull ImageView imgAppLogo, @NonNull ProgressBar progressLoading) {
    this.rootView = rootView;
    this.btnForgotPassword = btnForgotPassword;
    this.btnLogin = btnLogin;
    this.btnTogglePassword = btnTogglePassword;
    this.editPassword = editPassword;
    this.editUsername = editUsername;
    this.frameModal = frameModal;
    this.imgAppLogo = imgAppLogo;
    this.progressLoading = progressLoading;
    this.kioskPanel = rootView.findViewById(R.id.kioskPanel);
    this.kioskToggle = rootView.findViewById(R.id.kioskToggle);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
