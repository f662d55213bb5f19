/*
 * On click, plays a short press animation on a captured image, dipping it to 0.97 over 130, and
 * hands animateScale a BannerClickAction built from the view.
 */
package app.browse;

import android.widget.ImageView;

import app.rental.ui.ViewExtensionKt;

public final class FadeOutClickListener implements android.view.View.OnClickListener {
    public final ImageView $img;
    public final android.view.View $this_apply;

    public FadeOutClickListener(ImageView imageView, android.view.View view) {
        this.$img = imageView;
        this.$this_apply = view;
    }

    @Override
    public final void onClick(android.view.View view) {
        ImageView imageView = this.$img;
        // When the image is null there is no animation and no BannerClickAction is created.
        if (imageView != null) {
            ViewExtensionKt.animateScale(imageView, 0.97f, 130L, new BannerClickAction(this.$this_apply));
        }
    }
}
