/*
 * Inflates an empty-list layout with a FrameLayout root and keeps that root plus the TextView
 * found under the id txtPlaceholder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.telvatix.elibrary.android.R;

public final class EmptyListBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Typed View, so a caller must cast it to TextView to set text, even though inflate always
     * stores a TextView here.
     */
    @NonNull
    public final View placeholder;

    public EmptyListBinding(
            @NonNull FrameLayout rootView,
            @NonNull View innerBinding,
            int placeholder
    ) {
        this.rootView = rootView;
        this.placeholder = innerBinding;
    }

    @NonNull
    public static EmptyListBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @NonNull ViewGroup recyclerView
    ) {
        // attachToRoot is false, so the view is not added to the given parent, which only supplies
        // layout parameters.
        View view = layoutInflater.inflate(R.layout.layout_kiosk_empty_list, recyclerView, false);
        // The cast runs before the null check, and casting null is allowed. So a view of another
        // type throws ClassCastException, while a missing view leads to the NullPointerException
        // below.
        TextView innerBinding = (TextView) ViewBindings.findChildViewById(view, R.id.txtPlaceholder);
        if (innerBinding != null) {
            return new EmptyListBinding((FrameLayout) view, innerBinding, 1);
        }
        String missingId = view.getResources().getResourceName(R.id.txtPlaceholder);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The root view of the layout; callers read it as binding.root. */
    public FrameLayout getRoot() {
        // Returns the inflated FrameLayout itself.
        return rootView;
    }
}
