/*
 * Holds a LinearLayout root and a nested LinearLayout named pdfView. The class has no inflate or
 * bind, so instances come only from the public constructor.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

public final class SquareBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pdfView;

  public SquareBannerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout pdfView) {
    this.rootView = rootView;
    this.pdfView = pdfView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
