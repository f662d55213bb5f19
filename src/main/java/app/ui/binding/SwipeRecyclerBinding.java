/*
 * Keeps a list, the swipe-to-refresh layout around it and the screen's ToolbarBinding as public
 * final fields, each assigned once in the constructor.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRecyclerBinding {
    public final RecyclerView recycler;
    public final SwipeRefreshLayout swipeRefresh;
    public final ToolbarBinding toolbar;

    public SwipeRecyclerBinding(LinearLayout layout, RecyclerView recycler, SwipeRefreshLayout swipeRefresh, ToolbarBinding toolbar) {
        this.recycler     = recycler;
        this.swipeRefresh = swipeRefresh;
        this.toolbar  = toolbar;
    }
}
