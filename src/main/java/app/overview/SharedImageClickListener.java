/*
 * When a double-row item is clicked, hides its tag icon and plays a short scale animation on the
 * cover. A CoverTransitionAction, built from the holder, the shared name and the shared image
 * view, is handed to that animation as its callback. If the binding has no cover, the tag icon is
 * still hidden but the transition is never started.
 */
package app.overview;

import android.view.View;
import android.widget.ImageView;

import app.rental.ui.ViewExtensionKt;
import app.ui.binding.DoubleRowBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SharedImageClickListener implements View.OnClickListener {
    public final OverviewItemViewHolder owner;
    public final DoubleRowBinding binding;
    public final String sharedName;
    public final ImageView sharedView;

    public SharedImageClickListener(OverviewItemViewHolder overviewItemViewHolder, DoubleRowBinding doubleRowBinding, String sharedName, ImageView imageView) {
        this.owner = overviewItemViewHolder;
        this.binding = doubleRowBinding;
        this.sharedName = sharedName;
        this.sharedView = imageView;
    }

    @Override
    public final void onClick(View view) {
        OverviewItemViewHolder owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        DoubleRowBinding doubleRowBinding = this.binding;
        Intrinsics.checkNotNullParameter(doubleRowBinding, "$this_apply");
        ImageView imageView = this.sharedView;
        Intrinsics.checkNotNullParameter(imageView, "$sharedView");
        ImageView overlay = doubleRowBinding.tagIcon;
        if (overlay != null) {
            // 8 is View.GONE, so the icon also stops taking up layout space.
            overlay.setVisibility(8);
        }
        ImageView cover = doubleRowBinding.cover;
        if (cover != null) {
            // The cover scales to 97% over 130 ms, the same press values used by the other item
            // listeners here.
            ViewExtensionKt.animateScale(cover, 0.97f, 130L, new CoverTransitionAction(owner, this.sharedName, imageView));
        }
    }
}
