/*
 * Holds a LinearLayout container, one ImageView and two TextViews, one for a title and one for a
 * subtitle.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class CoverTwoTextBinding {
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * The subtitle comes before the title here. Because both are TextViews, swapping the two
     * arguments compiles but binds each field to the other view.
     */
    public CoverTwoTextBinding(
            @NonNull LinearLayout container,
            @NonNull ImageView image,
            @NonNull TextView subtitleText,
            @NonNull TextView titleText
    ) {
        this.container = container;
        this.image = image;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
