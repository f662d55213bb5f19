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

    /** The views come in the layout's id order (recyclerView, txtBack, txtSave, txtTitle): back is the footer, save the subtitle. */
    public RecyclerTextBinding(LinearLayout layout, RecyclerView recycler, TextView footer, TextView subtitle, TextView title) {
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
