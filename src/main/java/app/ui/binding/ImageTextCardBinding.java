/*
 * Holds a card's LinearLayout root, icon and title text as public final fields, each assigned once
 * by the constructor.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ImageTextCardBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView title;

    public ImageTextCardBinding(LinearLayout root, ImageView icon, TextView title) {
        this.root = root;
        this.icon = icon;
        this.title = title;
    }
}
