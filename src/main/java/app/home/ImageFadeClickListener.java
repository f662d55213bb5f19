/*
 * Handles a tap on a BookViewHolder3 cover image by scaling the image and passing a
 * BookTransitionNameSetter, built from the image, holder and License, as the animation's final
 * argument.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;

import app.content3.License;
import app.rental.ui.ViewExtensionKt;
import kotlin.jvm.internal.Intrinsics;

public final class ImageFadeClickListener implements View.OnClickListener {
    public final ImageView imageView;
    public final BookViewHolder3 owner;
    public final License data;

    public ImageFadeClickListener(ImageView imageView, BookViewHolder3 owner, License data) {
        this.imageView = imageView;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        ImageView $this$apply = this.imageView;
        Intrinsics.checkNotNullParameter($this$apply, "$this_apply");
        BookViewHolder3 owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        License data = this.data;
        // Each captured value is null-checked first, so a null field throws here rather than
        // inside the animation or setter.
        Intrinsics.checkNotNullParameter(data, "$data");
        // The same 0.97f and 130L values as the recent-read listener are used.
        ViewExtensionKt.animateScale($this$apply, 0.97f, 130L, new BookTransitionNameSetter($this$apply, owner, data));
    }
}
