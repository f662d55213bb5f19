/*
 * Holds the views of one list item rooted in a LinearLayout: a cover image, a tag image and a name
 * text. The constructor stores them as given. getRoot returns the root typed as LinearLayout, so
 * callers need no cast.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

public final class EbookItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgTag;

  @NonNull
  public final TextView txtName;

  public EbookItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCover, @NonNull ImageView imgTag, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.imgTag = imgTag;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
