package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * View binding for a {@link FrameLayout} holding one image.
 */
public final class FrameImageBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView iconView;

  public FrameImageBinding(@NonNull FrameLayout frameLayout,
      @NonNull ImageView iconView) {
    this.frameLayout = frameLayout;
    this.iconView = iconView;
  }


    /** The root view of the layout; callers read it as binding.root. */
    public FrameLayout getRoot() {
        return frameLayout;
    }
}
