/*
 * Groups the views of one layout: a linear root and content container, an image, a list and two
 * text views. Each field is assigned once in the constructor and never changes afterward. No view
 * is created or inflated here.
 */
package app.views;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LibraryViews {
    public final LinearLayout rootLayout;
    public final LinearLayout contentLayout;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final TextView primaryText;
    public final TextView secondaryText;

    public LibraryViews(LinearLayout rootLayout, LinearLayout contentLayout, ImageView imageView, RecyclerView recyclerView, TextView primaryText, TextView secondaryText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
