/*
 * Inflates the video list screen and binds its progress bar, recycler view and toolbar under a
 * FrameLayout root kept privately behind getRoot. inflate checks the children in a nested chain
 * and updates a single id variable before each lookup. When any lookup fails, the exception
 * therefore names the view that was missing.
 */
package app.ui.binding;

import com.telvatix.elibrary.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public final class ProgressRecyclerBinding2
{
    private final FrameLayout rootView;

    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final ToolbarBinding toolbarBinding;

    public ProgressRecyclerBinding2(FrameLayout linearLayout, ProgressBar progressBar, RecyclerView recyclerView, ToolbarBinding toolbarBinding)
    {
        this.rootView = linearLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbarBinding = toolbarBinding;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ProgressRecyclerBinding2 inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_video_list, null, false);
        // id always holds the id last looked up; e.g. if the progress bar is found but the
        // recycler view is not, id is R.id.recyclerView when control falls through to the throw.
        int id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
        if (progressBar != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.toolbar;
                View toolbar = ViewBindings.findChildViewById(view, id);
                if (toolbar != null) {
                    return new ProgressRecyclerBinding2((FrameLayout) view, progressBar, recyclerView, ToolbarBinding.bind(toolbar));
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
