/*
 * Holds an information screen's views: back and finish controls built from the app's day/night
 * custom views, a loading bar, a toolbar row and a ThumbnailGrid. The constructor is the only way
 * to build it and only stores what it is given, so the caller must find every view first.
 */
package viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;
import com.telvatix.elibrary.android.custom.ImageButtonDayNight;
import com.telvatix.elibrary.android.custom.TextViewDayNight;

public final class ActivityInformationBinding implements ViewBinding {
  /**
   * Typed as a plain View, so the root can be any layout class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButtonDayNight btnBack;

  @NonNull
  public final TextViewDayNight btnFinish;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final ThumbnailGrid rootProfile;

  @NonNull
  public final LinearLayout toolbar;

  public ActivityInformationBinding(@NonNull View rootView, @NonNull ImageButtonDayNight btnBack, @NonNull TextViewDayNight btnFinish, @NonNull ProgressBar progressLoading, @NonNull ThumbnailGrid rootProfile, @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFinish = btnFinish;
    this.progressLoading = progressLoading;
    this.rootProfile = rootProfile;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
