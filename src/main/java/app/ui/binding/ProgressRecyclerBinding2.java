package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a ProgressBar, a RecyclerView and the nested ToolbarBinding of a FrameLayout-rooted
 * layout.
 */
public final class ProgressRecyclerBinding2
{
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final ToolbarBinding toolbarBinding;

    /**
     * Arguments are stored without any null checks.
     */
    public ProgressRecyclerBinding2(FrameLayout linearLayout, ProgressBar progressBar, RecyclerView recyclerView, ToolbarBinding toolbarBinding)
    {
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbarBinding = toolbarBinding;
    }
}
