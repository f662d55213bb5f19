/*
 * Wraps an already inflated item whose LinearLayout root holds an ImageView and a TextView, found
 * under the ids image and text.
 */
package app.ui.binding;

import com.telvatix.elibrary.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class CoverTextCardBinding {
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView text;

    public CoverTextCardBinding(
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

    /**
     * image is checked before text, so when both are missing the message names image. A view found
     * with the wrong type fails with ClassCastException at the assignment, because the generic
     * lookup is cast to the declared type.
     */
    public static CoverTextCardBinding bind(View view) {
        int id = R.id.image;
        ImageView image = ViewBindings.findChildViewById(view, id);
        if (image != null) {
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(view, id);
            if (text != null) {
                // The root cast is the last step, so a root that is not a LinearLayout is reported
                // only after both children were found.
                return new CoverTextCardBinding((LinearLayout) view, image, text);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
