/*
 * Groups a layout's frame root, list and text view into final fields that the constructor sets
 * once.
 */
package app.views;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ShelfViews {
    public final FrameLayout rootLayout;
    public final RecyclerView recyclerView;
    public final TextView textView;

    public ShelfViews(FrameLayout rootLayout, RecyclerView recyclerView, TextView textView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }
}
