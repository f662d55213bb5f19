/*
 * Pairs the statistics screen's root LinearLayout with its share row, both passed in by the
 * caller; getRoot returns the root so the binding can stand wherever a ViewBinding is expected.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

public final class FragmentStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutShare;

  public FragmentStatisticsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutShare) {
    this.rootView = rootView;
    this.layoutShare = layoutShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
