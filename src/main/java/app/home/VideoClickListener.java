/*
 * Plays a short press animation on a video cover, then hands the cover, holder and reading to the
 * follow-up action.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;

import app.content3.Reading;
import app.rental.ui.ViewExtensionKt;

/**
 * A tap on a recently read video's cover: the cover shrinks, then SetTransitionNameAction3 names
 * it and tells the listener.
 */
public final class VideoClickListener implements View.OnClickListener {
    public final ImageView imageView;
    public final BookViewHolder owner;
    public final Reading data;

    public VideoClickListener(ImageView imageView, BookViewHolder owner, Reading data) {
        this.imageView = imageView;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        // At scale 0.97 a 200 px cover dips to 194 px before the naming action gets the tap.
        ViewExtensionKt.animateScale(imageView, 0.97f, 130L, new SetTransitionNameAction3(imageView, owner, data));
    }
}
