/*
 * Pairs an icon and a title text with their FrameLayout root, each stored once by the constructor
 * as a public final field.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class FrameImageTextBinding {
    public final FrameLayout root;
    public final ImageView icon;
    public final TextView title;

    public FrameImageTextBinding(FrameLayout root, ImageView icon, TextView title) {
        this.root = root;
        this.icon = icon;
        this.title = title;
    }
}
