/*
 * Holds a LinearLayout container and two TextViews, a primary and a secondary one, both set once
 * through the constructor.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

@SuppressWarnings({
    "deprecation",
    "RedundantSuppression",
})
public final class TwoTextRowBinding {
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    // primaryText comes before secondaryText. Both are TextViews, so swapped arguments compile and
    // bind each field to the other view.
    public TwoTextRowBinding(
            @NonNull LinearLayout container,
            @NonNull TextView primaryText,
            @NonNull TextView secondaryText
    ) {
        this.container = container;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
