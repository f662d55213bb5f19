/*
 * Inflates an indicator item layout and returns its root together with the ImageView found under
 * the id imgIndicator.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.telvatix.elibrary.android.R;

@SuppressWarnings({
    "deprecation",
    "RedundantSuppression",
})
public final class PairViewBinding {
    // The inflated root, typed View so that any root class is accepted; getRoot returns it.
    @NonNull
    public final View first;

    @NonNull
    public final ImageView second;

    public PairViewBinding(
            @NonNull View first,
            @NonNull ImageView second
    ) {
        this.first = first;
        this.second = second;
    }

    public View getRoot() {
        return first;
    }

    /** Inflates the indicator item: first is its root, second the indicator image. */
    public static PairViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so this call returns the item's root. Adding it to parent happens
        // separately and only when attachToParent is true, in which case parent must not be null.
        View view = inflater.inflate(R.layout.layout_section_indicator_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The generic result is assigned to ImageView, so a view of another type under
        // imgIndicator throws ClassCastException here rather than the missing-view exception.
        ImageView indicator = ViewBindings.findChildViewById(view, R.id.imgIndicator);
        if (indicator == null) {
            String missingId = view.getResources().getResourceName(R.id.imgIndicator);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new PairViewBinding(view, indicator);
    }
}
