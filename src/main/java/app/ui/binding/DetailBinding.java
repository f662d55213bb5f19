/*
 * Groups the views of a detail screen under one root LinearLayout: a back button, an action
 * button, a frame, two images, a list, an inner container and four text views. Nothing here looks
 * views up, so the caller must supply each one to the constructor.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DetailBinding {
    public final LinearLayout root;
    public final ImageButton backButton;
    public final Button button;
    public final FrameLayout frame;
    public final ImageView image;
    public final ImageView icon;
    public final RecyclerView recycler;
    public final LinearLayout container;
    public final TextView title;
    public final TextView subtitle;
    public final TextView footer;
    public final TextView caption;

    /**
     * Arguments are stored in the order given. Two ImageViews and four TextViews share types, so
     * swapping two arguments of the same type still compiles but binds the wrong view.
     */
    public DetailBinding(LinearLayout root, ImageButton backButton, Button button, FrameLayout frame, ImageView image, ImageView icon, RecyclerView recycler, LinearLayout container, TextView title, TextView subtitle, TextView footer, TextView caption) {
        this.root = root;
        this.backButton = backButton;
        this.button = button;
        this.frame = frame;
        this.image = image;
        this.icon = icon;
        this.recycler = recycler;
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
        this.footer = footer;
        this.caption = caption;
    }
}
