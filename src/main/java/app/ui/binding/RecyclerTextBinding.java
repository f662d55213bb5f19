package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List with three text views. The root layout passed in is not kept.
 */
public final class RecyclerTextBinding {
    private final LinearLayout rootView;

    public final RecyclerView recycler;
    public final TextView title;
    public final TextView subtitle;
    public final TextView footer;

    public RecyclerTextBinding(LinearLayout layout, RecyclerView recycler, TextView title, TextView subtitle, TextView footer) {
        this.rootView = layout;
        this.recycler = recycler;
        this.title    = title;
        this.subtitle = subtitle;
        this.footer   = footer;
    }

    /** The root view of the layout; callers read it as binding.root. */
    public LinearLayout getRoot() {
        return rootView;
    }
}
