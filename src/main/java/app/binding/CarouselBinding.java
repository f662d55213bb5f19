/*
 * Binds the banner carousel: two ViewPager2 pagers and a circle indicator under a FrameLayout.
 * Every inflate overload funnels into the three-argument form, which inflates the layout and then
 * calls bind. bind looks up each child by ID and builds the binding only if all three are present;
 * otherwise it throws, naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import me.relex.circleindicator.CircleIndicator3;
import com.telvatix.elibrary.android.R;

public final class CarouselBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 pagerBanner;

  @NonNull
  public final ViewPager2 pagerDummy;

  @NonNull
  public final CircleIndicator3 indicator;

  public CarouselBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 pagerBanner, @NonNull ViewPager2 pagerDummy, @NonNull CircleIndicator3 indicator) {
    this.rootView = rootView;
    this.pagerBanner = pagerBanner;
    this.pagerDummy = pagerDummy;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static CarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so bind receives the layout's own root. The parent only
    // supplies layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.layout_banner_carousel, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this line throws NullPointerException. The
      // one-argument inflate passes null together with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still holding that view's ID, which skips
    // the return and reaches the throw.
    missingId: {
      id = R.id.pagerBanner;
      ViewPager2 pagerBanner = ViewBindings.findChildViewById(rootView, id);
      if (pagerBanner == null) {
        break missingId;
      }
      id = R.id.pagerDummy;
      ViewPager2 pagerDummy = ViewBindings.findChildViewById(rootView, id);
      if (pagerDummy == null) {
        break missingId;
      }
      id = R.id.indicator;
      CircleIndicator3 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }
      // The root is cast to FrameLayout, so binding a view of another root type throws
      // ClassCastException.
      return new CarouselBinding((FrameLayout) rootView, pagerBanner, pagerDummy, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
