package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * View binding for a {@link LinearLayout} row with an icon and a label.
 */
public final class IconTextBinding {
  @NonNull
  public final LinearLayout rootLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView labelText;

    /**
     * rootLayout is the row itself and is stored, unlike bindings that take a root only as a
     * constructor argument.
     */
    public IconTextBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView iconView,
                            @NonNull TextView labelText) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.labelText = labelText;
    }

}
