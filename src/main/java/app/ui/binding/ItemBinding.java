/*
 * Wraps a list item's LinearLayout root with its tag image and a plain View named indicator, all
 * supplied by the caller; getRoot exposes the root for the ViewBinding contract.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

public final class ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTag;

  @NonNull
  public final View indicator;

  public ItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgTag, @NonNull View indicator) {
    this.rootView = rootView;
    this.imgTag = imgTag;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
