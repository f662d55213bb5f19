/*
 * Handles a tap on a recent-read row's cover image by scaling that image and handing a
 * SetTransitionNameAction to the animation call. The action receives the same image, the owning
 * RecentReadViewHolder and the row's License, so all three must be set at construction.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;

import app.content3.License;
import app.rental.ui.ViewExtensionKt;
import kotlin.jvm.internal.Intrinsics;

public final class ImageFadeBClickListener implements View.OnClickListener {
    public final ImageView imageView;
    public final RecentReadViewHolder owner;
    public final License data;

    public ImageFadeBClickListener(ImageView imageView, RecentReadViewHolder owner, License data) {
        this.imageView = imageView;
        this.owner = owner;
        this.data = data;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImageView $this$apply = this.imageView;
        // The three checks throw if a captured value is null, so a half-built listener fails
        // before any animation starts.
        Intrinsics.checkNotNullParameter($this$apply, "$this_apply");
        RecentReadViewHolder recentReadViewHolder = this.owner;
        Intrinsics.checkNotNullParameter(recentReadViewHolder, "this$0");
        License license = this.data;
        Intrinsics.checkNotNullParameter(license, "$data");
        // The captured image is animated, not the view passed to onClick; 0.97f and 130L go to
        // animateScale along with the action as its last argument.
        ViewExtensionKt.animateScale($this$apply, 0.97f, 130L, new SetTransitionNameAction($this$apply, recentReadViewHolder, license));
    }
}
