/*
 * Holds the root LinearLayout of a layout with its button, list and title text, each assigned once
 * in the constructor and exposed as a public final field.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ButtonRecyclerBinding {
    public final LinearLayout root;
    public final Button button;
    public final RecyclerView recycler;
    public final TextView title;

    public ButtonRecyclerBinding(LinearLayout root, Button button, RecyclerView recycler, TextView title) {
        this.root = root;
        this.button = button;
        this.recycler = recycler;
        this.title = title;
    }
}
