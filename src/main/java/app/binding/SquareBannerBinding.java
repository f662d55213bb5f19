/*
 * Binding for a banner item: the root, the banner image and the layout around it. The constructor
 * keeps the three views, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

public final class SquareBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgBanner;

  @NonNull
  public final View bannerLayout;

  public SquareBannerBinding(int unused0, @NonNull View rootView, @NonNull ImageView imgBanner, @NonNull View bannerLayout) {
    this.rootView = rootView;
    this.imgBanner = imgBanner;
    this.bannerLayout = bannerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
