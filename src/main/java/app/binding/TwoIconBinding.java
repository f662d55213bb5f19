/*
 * Keeps a LinearLayout row and its left and right ImageViews, passed in by the caller, in final
 * public fields. Both icons share a type, so argument order must match the constructor's.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * View binding for a {@link LinearLayout} row with two icons.
 */
public final class TwoIconBinding {
  @NonNull
  public final LinearLayout rootLayout;

    @NonNull
    public final ImageView leftIconView;

    @NonNull
    public final ImageView rightIconView;

    public TwoIconBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView leftIconView,
                           @NonNull ImageView rightIconView) {
        this.rootLayout = rootLayout;
        this.leftIconView = leftIconView;
        this.rightIconView = rightIconView;
    }

}
