/*
 * Stores a row's LinearLayout root, icon and title text as public final fields, set once by the
 * constructor.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ImageTextRowBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView title;

    public ImageTextRowBinding(LinearLayout root, ImageView icon, TextView title) {
        this.root = root;
        this.icon = icon;
        this.title = title;
    }
}
