/*
 * Holds two cover slots, each an image plus a tag image, under one LinearLayout root. The fields
 * come in Top and Bottom pairs, so code filling one slot must write only that slot's fields. The
 * constructor takes bottom before top in both pairs, which differs from the field names'
 * top-then-bottom reading.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

public final class EbookCoverDualBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCoverBottom;

  @NonNull
  public final ImageView imgCoverTop;

  @NonNull
  public final ImageView imgTagBottom;

  @NonNull
  public final ImageView imgTagTop;

  public EbookCoverDualBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCoverBottom, @NonNull ImageView imgCoverTop, @NonNull ImageView imgTagBottom, @NonNull ImageView imgTagTop) {
    this.rootView = rootView;
    this.imgCoverBottom = imgCoverBottom;
    this.imgCoverTop = imgCoverTop;
    this.imgTagBottom = imgTagBottom;
    this.imgTagTop = imgTagTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
