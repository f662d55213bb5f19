/*
 * Holds a swipe-to-refresh layout and its screen's toolbar binding, both set once by the
 * constructor.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeBinding {
    public final SwipeRefreshLayout swipeRefresh;
    public final ToolbarBinding toolbar;

    public SwipeBinding(LinearLayout layout, SwipeRefreshLayout swipeRefresh, ToolbarBinding toolbar) {
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }
}
