/*
 * Holds a recycler view and a title text, each stored once by the constructor with no lookup, no
 * validation and no root field.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerTextBinding2
{
    public final RecyclerView recyclerView;
    public final TextView txtTitle;

    public RecyclerTextBinding2(LinearLayout linearLayout, RecyclerView recyclerView, TextView txtTitle)
    {
        this.recyclerView = recyclerView;
        this.txtTitle = txtTitle;
    }
}
