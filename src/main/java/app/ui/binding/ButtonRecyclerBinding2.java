/*
 * Holds a button, a label and a recycler view under a LinearLayout root. The constructor only
 * stores the given views and performs no lookup or null check.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ButtonRecyclerBinding2
{
    public final Button button;
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final TextView txtLabel;

    public ButtonRecyclerBinding2(LinearLayout linearLayout, Button button, RecyclerView recyclerView, TextView txtLabel)
    {
        this.root = linearLayout;
        this.button = button;
        this.recyclerView = recyclerView;
        this.txtLabel = txtLabel;
    }
}
