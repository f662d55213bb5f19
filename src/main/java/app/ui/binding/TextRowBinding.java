/*
 * Holds a LinearLayout container and one TextView, both set once through the constructor.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

@SuppressWarnings({
    "deprecation",
    "RedundantSuppression",
})
public final class TextRowBinding {
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView text;

    // Stores both references as given, with no lookup or run-time null check.
    public TextRowBinding(
            @NonNull LinearLayout container,
            @NonNull TextView text
    ) {
        this.container = container;
        this.text = text;
    }
}
