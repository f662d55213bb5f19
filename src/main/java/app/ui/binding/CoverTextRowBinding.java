/*
 * Holds a LinearLayout container with one ImageView and one TextView; nothing here finds or
 * inflates views.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class CoverTextRowBinding {
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView text;

    /**
     * The fields receive exactly the objects passed in, with no lookup or run-time null check.
     */
    public CoverTextRowBinding(
            @NonNull LinearLayout container,
            @NonNull ImageView image,
            @NonNull TextView text
    ) {
        this.container = container;
        this.image = image;
        this.text = text;
    }
}
