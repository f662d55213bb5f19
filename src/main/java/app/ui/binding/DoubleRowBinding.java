/*
 * Holds a row made of a rent button, cover and tag images and five text lines under a LinearLayout
 * root; with no inflate or bind, the caller finds every view and hands it to the constructor,
 * which stores them unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

public final class DoubleRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button rentButton;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView tagIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView index;

  @NonNull
  public final TextView queueCount;

  @NonNull
  public final TextView queueLabel;

  /**
   * Argument order matches the field order; since most are TextViews, swapping two of them, such
   * as title and subtitle, still compiles.
   */
  public DoubleRowBinding(@NonNull LinearLayout rootView, @NonNull Button rentButton, @NonNull ImageView cover, @NonNull ImageView tagIcon, @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView index, @NonNull TextView queueCount, @NonNull TextView queueLabel) {
    this.rootView = rootView;
    this.rentButton = rentButton;
    this.cover = cover;
    this.tagIcon = tagIcon;
    this.title = title;
    this.subtitle = subtitle;
    this.index = index;
    this.queueCount = queueCount;
    this.queueLabel = queueLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
