/*
 * Holds the library screen's views, among them a ViewPager2, its tab layout and a collapsing
 * toolbar layout, all found by the caller and handed to the constructor unchanged. The root is a
 * plain View, so nothing here constrains the layout's top element.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telvatix.elibrary.android.R;
import com.telvatix.elibrary.android.custom.TabDayNight;
import com.telvatix.elibrary.android.custom.TextViewDayNight;

public final class LibraryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgClientLogo;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabDayNight tabLayout;

  @NonNull
  public final CollapsingToolbarLayout toolbar;

  @NonNull
  public final TextViewDayNight txtSubtitle;

  @NonNull
  public final TextViewDayNight txtSubtitle2;

  @NonNull
  public final TextViewDayNight txtTitle;

  /**
   * Three of the seven views share the TextViewDayNight type, so a swapped argument among them
   * still compiles; callers must follow the parameter order exactly.
   */
  public LibraryBinding(@NonNull View rootView, @NonNull ImageView imgClientLogo, @NonNull ViewPager2 pager, @NonNull TabDayNight tabLayout, @NonNull CollapsingToolbarLayout toolbar, @NonNull TextViewDayNight txtSubtitle, @NonNull TextViewDayNight txtSubtitle2, @NonNull TextViewDayNight txtTitle) {
    this.rootView = rootView;
    this.imgClientLogo = imgClientLogo;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.txtSubtitle = txtSubtitle;
    this.txtSubtitle2 = txtSubtitle2;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
