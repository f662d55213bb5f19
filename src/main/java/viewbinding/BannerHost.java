/*
 * Holds a LinearLayout root and one button that the caller has found. The constructor only stores
 * them, and getRoot returns the root so it can be added to a parent.
 */
package viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

public final class BannerHost implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button primaryButton;

  public BannerHost(@NonNull LinearLayout rootView, @NonNull Button primaryButton) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
