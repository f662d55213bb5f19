/*
 * Holds a root View of any type, two close buttons and a popup image. It has no bind or inflate
 * method, so it is filled only through the constructor.
 */
package he;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

public final class CarouselBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnCountdownClose;

  @NonNull
  public final ImageView imgReaderPopup;

  /**
   * Assigns the root and the three views to final fields as given; nothing is looked up or
   * checked.
   */
  public CarouselBinding(@NonNull View rootView, @NonNull ImageButton btnClose, @NonNull Button btnCountdownClose, @NonNull ImageView imgReaderPopup, int unused4) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCountdownClose = btnCountdownClose;
    this.imgReaderPopup = imgReaderPopup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
