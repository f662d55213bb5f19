/*
 * Holds the change-password screen's root FrameLayout and its submit button. It has no bind or
 * inflate, so callers build it with the constructor from views they have already found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button submitButton;

  public ActivityChangePasswordBinding(@NonNull FrameLayout rootView, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
