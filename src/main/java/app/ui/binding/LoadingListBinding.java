/*
 * Holds a ProgressBar, a RecyclerView and a nested ToolbarBinding for a list screen, all set once
 * through the constructor.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class LoadingListBinding {
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recycler;

    /**
     * Holds another binding object rather than a View.
     */
    @NonNull
    public final ToolbarBinding statusView;

    public LoadingListBinding(
            @NonNull FrameLayout rootView,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recycler,
            @NonNull ToolbarBinding statusView
    ) {
        // Each argument is stored as given, with no lookup or null check.
        this.progressBar = progressBar;
        this.recycler = recycler;
        this.statusView = statusView;
    }
}
