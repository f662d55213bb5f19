/*
 * Inflates one layout and can attach it to a parent. It returns typed references to the layout's
 * LinearLayout root, an action button, a RecyclerView and a label, and throws a
 * NullPointerException naming the first missing child.
 */
package app.ui.binding;

import com.telvatix.elibrary.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ContributorsPanelBinding {
    @NonNull
    public final Button actionButton;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView label;

    @NonNull
    public final RecyclerView recycler;

    public ContributorsPanelBinding(
            @NonNull LinearLayout container,
            @NonNull Button actionButton,
            @NonNull RecyclerView recycler,
            @NonNull TextView label
    ) {
        this.container = container;
        this.actionButton = actionButton;
        this.recycler = recycler;
        this.label = label;
    }

    public LinearLayout getRoot() {
        return container;
    }

    /**
     * attachToRoot is always false, so inflate returns the layout's own root rather than the
     * parent, and attaching is done by addView instead. With attachToParent true, parent must not
     * be null. Because the view is added before the child checks run, a missing child throws while
     * the view is already in parent.
     */
    public static ContributorsPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_category_section_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // id tracks the lookup in progress, so the throw names the first missing view in the order
        // actionButton, recycler, label.
        int id = R.id.actionButton;
        Button actionButton = ViewBindings.findChildViewById(view, id);
        if (actionButton != null) {
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(view, id);
            if (recycler != null) {
                id = R.id.label;
                TextView label = ViewBindings.findChildViewById(view, id);
                if (label != null) {
                    // The root must be a LinearLayout. Otherwise ClassCastException is thrown, and
                    // only after all three children were found.
                    return new ContributorsPanelBinding((LinearLayout) view, actionButton, recycler, label);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
