package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * There is no bind or inflate here, so all three views come from the caller in container, image,
 * text order.
 */
@SuppressWarnings({
    "deprecation",
    "RedundantSuppression",
})
public final class CoverTextItemBinding {
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView text;

    public CoverTextItemBinding(
            @NonNull LinearLayout container,
            @NonNull ImageView image,
            @NonNull TextView text
    ) {
        this.container = container;
        this.image = image;
        this.text = text;
    }
}
