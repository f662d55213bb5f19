/*
 * Groups six views of a sheet whose root is a LinearLayout. It has no bind or inflate method, so
 * it is built only through its public constructor. Whoever constructs it must already have found
 * every view, because no lookup or null check happens here.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

public final class ThumbnailSheet implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final Button btnContentAmount;

  @NonNull
  public final ImageView imgClientLogo;

  @NonNull
  public final TextView txtClientDesc;

  @NonNull
  public final TextView txtClientTitle;

  @NonNull
  public final TextView txtRegisterType;

  /**
   * Assigns each argument to its final field as given; bottomLine is typed as a plain View, so any
   * view type can fill it.
   */
  public ThumbnailSheet(@NonNull LinearLayout rootView, @NonNull View bottomLine, @NonNull Button btnContentAmount, @NonNull ImageView imgClientLogo, @NonNull TextView txtClientDesc, @NonNull TextView txtClientTitle, @NonNull TextView txtRegisterType) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.btnContentAmount = btnContentAmount;
    this.imgClientLogo = imgClientLogo;
    this.txtClientDesc = txtClientDesc;
    this.txtClientTitle = txtClientTitle;
    this.txtRegisterType = txtRegisterType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
