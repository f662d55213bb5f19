/*
 * Keeps a LinearLayout root with its icon ImageView and title TextView, all given to the
 * constructor and never changed afterwards.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ImageTextBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView title;

    public ImageTextBinding(LinearLayout root, ImageView icon, TextView title) {
        this.root = root;
        this.icon = icon;
        this.title = title;
    }
}
