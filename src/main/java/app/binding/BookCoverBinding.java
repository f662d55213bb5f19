/*
 * Holds a book cover's scale frame, cover image and time-left text under a LinearLayout root. The
 * constructor only stores the four views, so whoever builds it must pass the matching children.
 * getRoot returns that same root to any code that expects a ViewBinding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

public final class BookCoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameScale;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView timeLeft;

  public BookCoverBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameScale, @NonNull ImageView cover, @NonNull TextView timeLeft) {
    this.rootView = rootView;
    this.frameScale = frameScale;
    this.cover = cover;
    this.timeLeft = timeLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
