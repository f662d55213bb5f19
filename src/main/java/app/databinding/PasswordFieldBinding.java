/*
 * Holds the views of the password dialog: title, message, the password field, its show/hide
 * toggle, confirm, cancel and a container. The TextConfirmDialog listeners work only through this
 * binding: Done on editPassword clicks btnConfirm, the confirm listener reads editPassword, and
 * the toggle swaps btnTogglePassword's icon and the field's transformation.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

public final class PasswordFieldBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageButton btnTogglePassword;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final View container;

  @NonNull
  public final TextView txtDialogMessage;

  @NonNull
  public final TextView txtDialogTitle;

  /**
   * No lookup happens here; the caller supplies every view.
   */
  public PasswordFieldBinding(@NonNull View rootView, @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull ImageButton btnTogglePassword, @NonNull EditText editPassword, @NonNull View container, @NonNull TextView txtDialogMessage, @NonNull TextView txtDialogTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnTogglePassword = btnTogglePassword;
    this.editPassword = editPassword;
    this.container = container;
    this.txtDialogMessage = txtDialogMessage;
    this.txtDialogTitle = txtDialogTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
