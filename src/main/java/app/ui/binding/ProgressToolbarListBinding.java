/*
 * Holds a progress bar, a recycler view and a nested ToolbarBinding as final fields, stored as
 * given by the constructor with no lookup or checks. No root field is exposed.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public final class ProgressToolbarListBinding
{
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final ToolbarBinding toolbarBinding;

    public ProgressToolbarListBinding(FrameLayout linearLayout, ProgressBar progressBar, RecyclerView recyclerView, ToolbarBinding toolbarBinding)
    {
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbarBinding = toolbarBinding;
    }
}
