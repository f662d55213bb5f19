/*
 * Holds a RecyclerView, a SwipeRefreshLayout and a nested ToolbarBinding for a list that can be
 * refreshed by swiping; all three are set once through the constructor.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

@SuppressWarnings({
    "deprecation",
    "RedundantSuppression",
})
public final class RefreshableListBinding {
    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    // Holds another binding object rather than a View.
    @NonNull
    public final ToolbarBinding statusView;

    public RefreshableListBinding(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerView recycler,
            @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull ToolbarBinding statusView
    ) {
        // recycler, swipeRefresh and statusView are stored exactly as given, with no lookup or
        // run-time null check.
        this.recycler = recycler;
        this.swipeRefresh = swipeRefresh;
        this.statusView = statusView;
    }
}
