/*
 * Holds a list and a footer LinearLayout from a FrameLayout-rooted layout, both assigned once in
 * the constructor.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerFooterBinding {
    public final RecyclerView recycler;
    public final LinearLayout footer;

    public RecyclerFooterBinding(FrameLayout layout, RecyclerView recycler, LinearLayout footer) {
        this.recycler = recycler;
        this.footer   = footer;
    }
}
