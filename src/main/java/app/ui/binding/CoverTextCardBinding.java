package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Plain holder with no lookup of its own. Views must be passed as container, image, text.
 */
public final class CoverTextCardBinding {
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView text;

    public CoverTextCardBinding(
            @NonNull LinearLayout container,
            @NonNull ImageView image,
            @NonNull TextView text
    ) {
        this.container = container;
        this.image = image;
        this.text = text;
    }
}
