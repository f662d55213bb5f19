/*
 * Holds only a recycler view; the constructor stores it and performs no lookup or null check.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerFrameBinding
{
    public final RecyclerView recyclerView;

    public RecyclerFrameBinding(FrameLayout relativeLayout, RecyclerView recyclerView)
    {
        this.recyclerView = recyclerView;
    }
}
