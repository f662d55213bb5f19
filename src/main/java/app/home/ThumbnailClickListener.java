/*
 * Handles a tap on a member book cover. It shrinks the row's tag and sample overlay images, then
 * scales the cover and gives a BookOpenTransition to that last animation. The overlays come from
 * the holder's ItemBookBinding, while the cover is the captured image.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;

import app.content3.License;
import app.rental.ui.ViewExtensionKt;
import app.ui.binding.ItemBookBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ThumbnailClickListener implements View.OnClickListener {
    public final MemberBookViewHolder owner;
    public final ImageView imageView;
    public final License data;

    /**
     * The image comes first in the argument list, although owner is declared first.
     */
    public ThumbnailClickListener(ImageView imageView, MemberBookViewHolder owner, License data) {
        this.owner = owner;
        this.imageView = imageView;
        this.data = data;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MemberBookViewHolder memberBookViewHolder = this.owner;
        Intrinsics.checkNotNullParameter(memberBookViewHolder, "this$0");
        ImageView $this$apply = this.imageView;
        Intrinsics.checkNotNullParameter($this$apply, "$this_apply");
        License license = this.data;
        Intrinsics.checkNotNullParameter(license, "$data");
        ItemBookBinding itemBookBinding = memberBookViewHolder.binding;
        ImageView imgTag = itemBookBinding.imgTag;
        Intrinsics.checkNotNullExpressionValue(imgTag, "imgTag");
        // Both overlays get 0.6f and no callback, so only the cover animation carries a follow-up
        // action.
        ViewExtensionKt.animateScale(imgTag, 0.6f, 130L, null);
        ImageView imgSample = itemBookBinding.imgSample;
        Intrinsics.checkNotNullExpressionValue(imgSample, "imgSample");
        ViewExtensionKt.animateScale(imgSample, 0.6f, 130L, null);
        // The cover uses 0.97f and the same 130L as the overlays, with BookOpenTransition built
        // from the image, holder and License.
        ViewExtensionKt.animateScale($this$apply, 0.97f, 130L, new BookOpenTransition($this$apply, memberBookViewHolder, license));
    }
}
