/*
 * Inflates the category screen and binds its list, swipe-to-refresh layout and included toolbar
 * under a LinearLayout root. inflate checks the three views in order. For the toolbar, it hands
 * the found view to ToolbarBinding.bind, so the toolbar's back button and title are bound too.
 */
package app.ui.binding;

import com.telvatix.elibrary.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RecyclerSwipeBinding {
    private final LinearLayout rootView;

    public final RecyclerView recycler;
    public final SwipeRefreshLayout swipeRefresh;
    public final ToolbarBinding toolbar;

    public RecyclerSwipeBinding(LinearLayout layout, RecyclerView recycler, SwipeRefreshLayout swipeRefresh, ToolbarBinding toolbar) {
        this.rootView = layout;
        this.recycler     = recycler;
        this.swipeRefresh = swipeRefresh;
        this.toolbar  = toolbar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent, so the root is returned unattached for the caller to place.
     */
    public static RecyclerSwipeBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_category, null, false);
        int id = R.id.recycler;
        RecyclerView recycler = ViewBindings.findChildViewById(view, id);
        if (recycler != null) {
            // The single id variable is overwritten before each lookup, so when one returns null
            // it still holds that view's id. For example, list found and swipe layout missing puts
            // R.id.swipeRefresh in the message.
            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(view, id);
            if (swipeRefresh != null) {
                id = R.id.toolbar;
                View toolbar = ViewBindings.findChildViewById(view, id);
                if (toolbar != null) {
                    // ToolbarBinding.bind throws its own exception if the toolbar lacks its back
                    // button or title.
                    return new RecyclerSwipeBinding((LinearLayout) view, recycler, swipeRefresh, ToolbarBinding.bind(toolbar));
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
