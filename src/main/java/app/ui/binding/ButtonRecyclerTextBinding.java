/*
 * Groups a LinearLayout root with its button, label and recycler view as final fields set once in
 * the constructor. No lookup or validation happens here, and whatever views the caller passes,
 * including null, are stored as given.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ButtonRecyclerTextBinding
{
    public final Button button;
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final TextView txtLabel;

    public ButtonRecyclerTextBinding(LinearLayout linearLayout, Button button, RecyclerView recyclerView, TextView txtLabel)
    {
        this.root = linearLayout;
        this.button = button;
        this.recyclerView = recyclerView;
        this.txtLabel = txtLabel;
    }
}
