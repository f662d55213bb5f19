/*
 * Binds an existing view tree whose LinearLayout root contains an ImageView under the id image and
 * a TextView under the id text.
 */
package app.ui.binding;

import com.telvatix.elibrary.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * These suppressions only silence compiler and IDE warnings; they change no behaviour.
 */
@SuppressWarnings({
    "deprecation",
    "RedundantSuppression",
})
public final class CoverTextItemBinding {
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView text;

    public CoverTextItemBinding(
            @NonNull LinearLayout container,
            @NonNull ImageView image,
            @NonNull TextView text
    ) {
        this.container = container;
        this.image = image;
        this.text = text;
    }

    public LinearLayout getRoot() {
        return container;
    }

    // Looks up image first and then text. id holds whichever lookup failed, so the message names
    // that one; if both are missing, it names image.
    public static CoverTextItemBinding bind(View view) {
        int id = R.id.image;
        ImageView image = ViewBindings.findChildViewById(view, id);
        if (image != null) {
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(view, id);
            if (text != null) {
                // Casting the root here means a root of another class throws ClassCastException
                // instead of the missing-view exception.
                return new CoverTextItemBinding((LinearLayout) view, image, text);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
