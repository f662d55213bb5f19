/*
 * Holds the change-password screen's views under a FrameLayout root: the new-password field, an
 * image button for toggling it, the submit button, a logo image and a progress bar. The
 * constructor is the only way to build it and only stores the views, so the caller must find them
 * all first.
 */
package viewbinding;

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

public final class ChangePasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnChangePassword;

  /**
   * A plain ImageButton, so showing or hiding the password is done by the screen's click handler,
   * not by this binding.
   */
  @NonNull
  public final ImageButton btnTogglePassword;

  @NonNull
  public final EditText editNewPassword;

  @NonNull
  public final ImageView imgAppLogo;

  @NonNull
  public final ProgressBar progressLoading;

  public ChangePasswordBinding(@NonNull FrameLayout rootView, @NonNull Button btnChangePassword, @NonNull ImageButton btnTogglePassword, @NonNull EditText editNewPassword, @NonNull ImageView imgAppLogo, @NonNull ProgressBar progressLoading) {
    this.rootView = rootView;
    this.btnChangePassword = btnChangePassword;
    this.btnTogglePassword = btnTogglePassword;
    this.editNewPassword = editNewPassword;
    this.imgAppLogo = imgAppLogo;
    this.progressLoading = progressLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
