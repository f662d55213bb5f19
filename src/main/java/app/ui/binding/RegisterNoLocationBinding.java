/*
 * Holds direct references to the widgets of a form layout, so screen code reaches them without
 * repeated id lookups. The widgets are five text fields, an image button, a confirm button, a
 * progress bar and an image. Unlike RegisterFormBinding, it does no lookups of its own: the
 * constructor stores exactly the views it is given, and getRoot returns that same root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

public final class RegisterNoLocationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageButton btnTogglePassword;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editEmployeeId;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText editSurname;

  @NonNull
  public final ImageView imgAppLogo;

  @NonNull
  public final ProgressBar progressLoading;

  public RegisterNoLocationBinding(@NonNull View rootView, @NonNull Button btnConfirm, @NonNull ImageButton btnTogglePassword, @NonNull EditText editEmail, @NonNull EditText editEmployeeId, @NonNull EditText editName, @NonNull EditText editPassword, @NonNull EditText editSurname, @NonNull ImageView imgAppLogo, @NonNull ProgressBar progressLoading) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnTogglePassword = btnTogglePassword;
    this.editEmail = editEmail;
    this.editEmployeeId = editEmployeeId;
    this.editName = editName;
    this.editPassword = editPassword;
    this.editSurname = editSurname;
    this.imgAppLogo = imgAppLogo;
    this.progressLoading = progressLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
