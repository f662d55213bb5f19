package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Holds a single cover ImageView.
 */
public final class CoverImageBinding {
    public final ImageView image;

    public CoverImageBinding(FrameLayout layout, ImageView image) {
        this.image = image;
    }
}
