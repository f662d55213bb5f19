/*
 * Holds a password field and a toggle image under a LinearLayout root; it has no inflate or bind,
 * so a caller must find the three views itself and pass them to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

public final class ChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final ImageView toggleButton;

  /**
   * Stores the references exactly as passed; nothing here looks them up.
   */
  public ChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText passwordInput, @NonNull ImageView toggleButton) {
    this.rootView = rootView;
    this.passwordInput = passwordInput;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
