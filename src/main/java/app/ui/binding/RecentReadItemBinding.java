/*
 * Holds a recent-read row's cover, sample and tag images and its percentage and time-left texts
 * under a LinearLayout root, all passed in by the caller without any lookup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

public final class RecentReadItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView sample;

  @NonNull
  public final ImageView tag;

  @NonNull
  public final TextView percentage;

  @NonNull
  public final TextView timeLeft;

  /**
   * rootView is the fourth argument here, after the three images, so callers must follow this
   * order rather than putting the root first; a swap among the three ImageViews still compiles.
   */
  public RecentReadItemBinding(@NonNull ImageView cover, @NonNull ImageView sample, @NonNull ImageView tag, @NonNull LinearLayout rootView, @NonNull TextView percentage, @NonNull TextView timeLeft) {
    this.rootView = rootView;
    this.cover = cover;
    this.sample = sample;
    this.tag = tag;
    this.percentage = percentage;
    this.timeLeft = timeLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
