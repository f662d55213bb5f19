/*
 * Inflates the content list screen and binds its recycler view and toolbar under a private
 * LinearLayout root returned by getRoot. inflate tracks the id being looked up in one variable, so
 * the exception after the nested checks names whichever view was missing first.
 */
package app.ui.binding;

import com.telvatix.elibrary.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerToolbarBinding
{
    private final LinearLayout rootView;

    public final RecyclerView recyclerView;
    public final ToolbarBinding toolbarBinding;

    public RecyclerToolbarBinding(LinearLayout linearLayout, RecyclerView recyclerView, ToolbarBinding toolbarBinding)
    {
        this.rootView = linearLayout;
        this.recyclerView = recyclerView;
        this.toolbarBinding = toolbarBinding;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The view is inflated with no parent, so it is detached; a LinearLayout root is required, or
     * the cast in the return throws ClassCastException.
     */
    public static RecyclerToolbarBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_content_list, null, false);
        int id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar != null) {
                return new RecyclerToolbarBinding((LinearLayout) view, recyclerView, ToolbarBinding.bind(toolbar));
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
