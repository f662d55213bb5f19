/*
 * Holds a progress bar, a list and an included toolbar's binding. The toolbar's back button and
 * title are reached through toolbar, not as direct fields.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public final class ProgressListBinding {
    public final ProgressBar progress;
    public final RecyclerView recycler;
    public final ToolbarBinding toolbar;

    public ProgressListBinding(FrameLayout layout, ProgressBar progress, RecyclerView recycler, ToolbarBinding toolbar) {
        this.progress = progress;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }
}
