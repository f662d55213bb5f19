/*
 * Inflates the item-list screen layout and gathers its required child views into one immutable
 * holder. inflate builds the view tree with no parent and then looks up the recycler view, its
 * container frame, the swipe-to-refresh layout and the toolbar, in that order. It throws on the
 * first of these that is missing, and wraps the toolbar view in its own ToolbarBinding. The
 * constructor only stores what it is given, so a binding built directly skips these checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telvatix.elibrary.android.R;
import androidx.viewbinding.ViewBindings;

public final class ActivityItemListBinding
{
    public final ConstraintLayout root;

    public final RecyclerView recyclerView;

    public final FrameLayout recyclerViewContainer;
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Nested binding for the included toolbar, built from the view found under R.id.toolbar.
     */
    public final ToolbarBinding toolbarBinding;

    public ActivityItemListBinding(
            ConstraintLayout root, RecyclerView recyclerView,
            FrameLayout recyclerViewContainer, SwipeRefreshLayout swipeRefresh, ToolbarBinding toolbarBinding
    )
    {
        this.root = root;
        this.recyclerView = recyclerView;
        this.recyclerViewContainer = recyclerViewContainer;
        this.swipeRefresh = swipeRefresh;
        this.toolbarBinding = toolbarBinding;
    }

    public static ActivityItemListBinding inflate(LayoutInflater inflater)
    {
        // No parent is given, so the root comes back detached.
        View view = inflater.inflate(R.layout.activity_item_list, null, false);

        // Each lookup searches below the inflated root and yields null when the id is absent; the
        // null check turns that into an exception naming the id in package:id/name form, e.g.
        // "Missing required view with ID: package:id/recyclerView".
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
        if (recyclerView == null)
        {
            throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(R.id.recyclerView)));
        }
        FrameLayout recyclerViewContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.recyclerViewContainer);
        if (recyclerViewContainer == null)
        {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(R.id.recyclerViewContainer)));
        }
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.swipeRefresh);
        if (swipeRefresh == null)
        {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(R.id.swipeRefresh)));
        }
        View _tool = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (_tool == null)
        {
            throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(R.id.toolbar))
            );
        }
        ToolbarBinding toolbarBinding = ToolbarBinding.bind(_tool);

        // The cast requires the layout's top view to be a ConstraintLayout, otherwise a
        // ClassCastException is thrown after all checks passed.
        return new ActivityItemListBinding(
            (ConstraintLayout) view, recyclerView, recyclerViewContainer, swipeRefresh, toolbarBinding
        );
    }
}
