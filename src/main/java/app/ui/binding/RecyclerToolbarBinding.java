package app.ui.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a list and the toolbar's nested binding, both stored without checks.
 */
public final class RecyclerToolbarBinding
{
    public final RecyclerView recyclerView;
    public final ToolbarBinding toolbarBinding;

    public RecyclerToolbarBinding(LinearLayout linearLayout, RecyclerView recyclerView, ToolbarBinding toolbarBinding)
    {
        this.recyclerView = recyclerView;
        this.toolbarBinding = toolbarBinding;
    }
}
