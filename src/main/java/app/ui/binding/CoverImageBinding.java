/*
 * Inflates the book cover layout and binds its single ImageView, returning a holder whose
 * FrameLayout root is read through getRoot. inflate looks the image up by id and fails at once if
 * it is absent.
 */
package app.ui.binding;

import com.telvatix.elibrary.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class CoverImageBinding {
    private final FrameLayout rootView;

    public final ImageView image;

    public CoverImageBinding(FrameLayout layout, ImageView image) {
        this.rootView = layout;
        this.image = image;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so the root comes back unattached and the caller adds it to the
     * view hierarchy.
     */
    public static CoverImageBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_book_cover, null, false);
        int id = R.id.image;
        ImageView image = ViewBindings.findChildViewById(view, id);
        if (image != null) {
            // Casting the root to FrameLayout throws ClassCastException if the layout's root is
            // another view type.
            return new CoverImageBinding((FrameLayout) view, image);
        }
        // The id's full resource name, so the exception says which view is missing.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
