/*
 * Inflates the registration screen and binds its form inputs, register button, password toggle,
 * logo and progress bar, throwing NullPointerException that names the first missing view. Only
 * nine ids are looked up. The six extra fields are second names for views already found, so each
 * pair holds one object, and a change made through either name shows through the other.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvatix.elibrary.android.R;

public final class RegisterActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final ImageButton btnTogglePassword;

  /**
   * Same object as editEmployeeId once bind has run. The constructor itself does not enforce this,
   * so a direct caller could pass two different views.
   */
  @NonNull
  public final EditText employeeIdInput;

  @NonNull
  public final EditText editEmployeeId;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText editSurname;

  @NonNull
  public final EditText editUsername;

  @NonNull
  public final ImageView imgAppLogo;

  /**
   * Like passwordInput, usernameInput and surnameInput below, bind sets this to the same EditText
   * as its edit-prefixed twin: editName here, and editPassword, editUsername and editSurname for
   * the others.
   */
  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText passwordInput;

  /**
   * Typed as ImageView, but through bind it is the very ImageButton held in btnTogglePassword.
   * ImageButton extends ImageView, so that assignment needs no cast.
   */
  @NonNull
  public final ImageView passwordToggleIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText usernameInput;

  @NonNull
  public final EditText surnameInput;

  /**
   * Takes sixteen views, ten of them EditTexts, so an argument out of place still compiles; bind
   * fills each alias slot with the same object as its twin.
   */
  public RegisterActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btnRegister, @NonNull ImageButton btnTogglePassword, @NonNull EditText employeeIdInput, @NonNull EditText editEmployeeId, @NonNull EditText editName, @NonNull EditText editPassword, @NonNull EditText editSurname, @NonNull EditText editUsername, @NonNull ImageView imgAppLogo, @NonNull EditText nameInput, @NonNull EditText passwordInput, @NonNull ImageView passwordToggleIcon, @NonNull ProgressBar progressBar, @NonNull EditText usernameInput, @NonNull EditText surnameInput) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.btnTogglePassword = btnTogglePassword;
    this.employeeIdInput = employeeIdInput;
    this.editEmployeeId = editEmployeeId;
    this.editName = editName;
    this.editPassword = editPassword;
    this.editSurname = editSurname;
    this.editUsername = editUsername;
    this.imgAppLogo = imgAppLogo;
    this.nameInput = nameInput;
    this.passwordInput = passwordInput;
    this.passwordToggleIcon = passwordToggleIcon;
    this.progressBar = progressBar;
    this.usernameInput = usernameInput;
    this.surnameInput = surnameInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached returns the form root rather than the parent, with parent supplying only
    // layout params; addView attaches the root only when attachToParent is true.
    View root = inflater.inflate(R.layout.register_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterActivityBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break leaves it naming the first required view that
    // was not found.
    int id;
    missingId: {
      // Checks run in this order: register button, toggle, employee id, name, password, surname,
      // username, logo, progress bar. For example, with both editName and editPassword missing,
      // the break happens at editName and only that id is reported.
      id = R.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }
      id = R.id.btnTogglePassword;
      ImageButton btnTogglePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnTogglePassword == null) {
        break missingId;
      }
      id = R.id.editEmployeeId;
      EditText editEmployeeId = ViewBindings.findChildViewById(rootView, id);
      if (editEmployeeId == null) {
        break missingId;
      }
      id = R.id.editName;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }
      id = R.id.editPassword;
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }
      id = R.id.editSurname;
      EditText editSurname = ViewBindings.findChildViewById(rootView, id);
      if (editSurname == null) {
        break missingId;
      }
      id = R.id.editUsername;
      EditText editUsername = ViewBindings.findChildViewById(rootView, id);
      if (editUsername == null) {
        break missingId;
      }
      id = R.id.imgAppLogo;
      ImageView imgAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgAppLogo == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The code names these fields twice (focus on the field in error, the password toggle): one view each.
      EditText employeeIdInput = editEmployeeId;
      EditText nameInput = editName;
      EditText passwordInput = editPassword;
      ImageView passwordToggleIcon = btnTogglePassword;
      EditText usernameInput = editUsername;
      EditText surnameInput = editSurname;
      // The cast requires a LinearLayout root. Each alias is passed next to its original, so both
      // fields of a pair end up holding the same view.
      return new RegisterActivityBinding((LinearLayout) rootView, btnRegister, btnTogglePassword, employeeIdInput, editEmployeeId, editName, editPassword, editSurname, editUsername, imgAppLogo, nameInput, passwordInput, passwordToggleIcon, progressBar, usernameInput, surnameInput);
    }
    // getResourceName converts the numeric id into its package:type/entry form, so the message
    // reads as a view name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
