/*
 * Inflates fragment_forgot_password and binds six children (two buttons, a username field, a
 * frame, a logo image and a progress bar) under a LinearLayout root. inflate passes the root to
 * bind, which resolves ids in field order and throws with the resource name of the first one
 * missing, so a returned binding has all fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvatix.elibrary.android.R;

public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnRequestOtp and submitButton are both Buttons found by different ids, so they are two
   * distinct views.
   */
  @NonNull
  public final Button btnRequestOtp;

  @NonNull
  public final EditText editUsername;

  @NonNull
  public final FrameLayout frameModal;

  @NonNull
  public final ImageView imgAppLogo;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final Button submitButton;

  public FragmentForgotPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnRequestOtp, @NonNull EditText editUsername, @NonNull FrameLayout frameModal, @NonNull ImageView imgAppLogo, @NonNull ProgressBar progressLoading, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.btnRequestOtp = btnRequestOtp;
    this.editUsername = editUsername;
    this.frameModal = frameModal;
    this.imgAppLogo = imgAppLogo;
    this.progressLoading = progressLoading;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is created detached and without parent-derived layout params.
   */
  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false to the inflater and calling addView below keeps one path into bind;
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, breaking out leaves the failing id behind; e.g. a
    // missing progressLoading is reported after btnRequestOtp through imgAppLogo resolved.
    missingId: {
      id = R.id.btnRequestOtp;
      // A view with this id that is not a Button fails the typed assignment with
      // ClassCastException instead of reaching the missing-id message.
      Button btnRequestOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestOtp == null) {
        break missingId;
      }
      id = R.id.editUsername;
      EditText editUsername = ViewBindings.findChildViewById(rootView, id);
      if (editUsername == null) {
        break missingId;
      }
      id = R.id.frameModal;
      FrameLayout frameModal = ViewBindings.findChildViewById(rootView, id);
      if (frameModal == null) {
        break missingId;
      }
      id = R.id.imgAppLogo;
      ImageView imgAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgAppLogo == null) {
        break missingId;
      }
      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }
      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      // bind needs the layout root to be a LinearLayout for this cast.
      return new FragmentForgotPasswordBinding((LinearLayout) rootView, btnRequestOtp, editUsername, frameModal, imgAppLogo, progressLoading, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
