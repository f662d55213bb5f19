/*
 * Holds a recycler view, a swipe-to-refresh layout, a nested ToolbarBinding and a status text. The
 * constructor takes the toolbar binding before the status text and stores each value unchanged.
 * Nothing is looked up or checked, and no root is kept.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRecyclerToolbarTextBinding
{
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final ToolbarBinding toolbarBinding;
    public final TextView txtStatus;

    public SwipeRecyclerToolbarTextBinding(LinearLayout relativeLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
                                           ToolbarBinding toolbarBinding, TextView txtStatus)
    {
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbarBinding = toolbarBinding;
        this.txtStatus = txtStatus;
    }
}
