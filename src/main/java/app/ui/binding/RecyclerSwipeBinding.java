package app.ui.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * List with pull-to-refresh and a nested toolbar binding.
 */
public final class RecyclerSwipeBinding {
    public final RecyclerView recycler;
    public final SwipeRefreshLayout swipeRefresh;
    public final ToolbarBinding toolbar;

    public RecyclerSwipeBinding(LinearLayout layout, RecyclerView recycler, SwipeRefreshLayout swipeRefresh, ToolbarBinding toolbar) {
        this.recycler     = recycler;
        this.swipeRefresh = swipeRefresh;
        this.toolbar  = toolbar;
    }
}
