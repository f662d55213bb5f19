/*
 * Holds a recycler view, its swipe-to-refresh layout, a status text and a nested ToolbarBinding.
 * The constructor takes the toolbar binding before the status text and stores every value as
 * given, with no lookup, no checks and no root field.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRecyclerToolbarBinding
{
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView txtStatus;
    public final ToolbarBinding toolbarBinding;

    public SwipeRecyclerToolbarBinding(LinearLayout linearLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
                                       ToolbarBinding toolbarBinding, TextView txtStatus)
    {
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbarBinding = toolbarBinding;
        this.txtStatus = txtStatus;
    }
}
