/*
 * Holds a progress bar, a recycler view and a nested ToolbarBinding, assigned once by the
 * constructor with no lookup or null checks. The binding exposes no root field.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public final class ProgressListBinding2
{
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final ToolbarBinding toolbarBinding;

    public ProgressListBinding2(FrameLayout linearLayout, ProgressBar progressBar, RecyclerView recyclerView, ToolbarBinding toolbarBinding)
    {
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbarBinding = toolbarBinding;
    }
}
