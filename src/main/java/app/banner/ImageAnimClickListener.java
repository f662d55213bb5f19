/*
 * On click, shrinks the image view with animateScale(0.2, 600) and no callback. Separately, it
 * runs animateScale(0.97, 130) on the holder's itemView with a CoverUpdate that carries the
 * presenter, the items and the button.
 */
package app.banner;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.content2.ContentModel;
import app.rental.ui.ViewExtensionKt;

public final class ImageAnimClickListener implements View.OnClickListener {
    public final ImageView button;
    public final BookListViewHolder owner;
    public final List items;
    public final ImageView imageView;
    public final ContentModel presenter;

    public ImageAnimClickListener(ImageView imageView, BookListViewHolder this$0, ContentModel presenter, List list, ImageView button) {
        this.imageView = imageView;
        this.owner = this$0;
        this.presenter = presenter;
        this.items = list;
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        BookListViewHolder this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ImageView imageView = this.imageView;
        // A null image view skips only its own animation; the itemView animation and CoverUpdate
        // still run.
        if (imageView != null) {
            ViewExtensionKt.animateScale(imageView, 0.2f, 600L, null);
        }
        View view = this$0.itemView;
        // itemView must be non-null, or this check throws.
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        ViewExtensionKt.animateScale(view, 0.97f, 130L, new BookListViewHolder.CoverUpdate(this$0, this.presenter, this.items, this.button));
    }
}
