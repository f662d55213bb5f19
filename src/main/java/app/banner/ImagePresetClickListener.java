/*
 * On click, shrinks the button with animateScale(0.2, 600). It also plays animateScale(0.97, 130)
 * on the view with a BannerDetailsActionB that carries the holder, the presenter, the preset id
 * list and that view.
 */
package app.banner;

import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.content2.ContentModel;
import app.rental.ui.ViewExtensionKt;

public final class ImagePresetClickListener implements View.OnClickListener {
    public final ImageView button;
    public final View view;
    public final BookListViewHolder owner;
    public final ContentModel presenter;
    public final List presetIdList;

    public ImagePresetClickListener(ImageView imageView, View view, BookListViewHolder this$0, ContentModel presenter, ArrayList arrayList) {
        this.button = imageView;
        this.view = view;
        this.owner = this$0;
        this.presenter = presenter;
        // The list is kept by reference, so BannerDetailsActionB sees any later changes made to
        // it.
        this.presetIdList = arrayList;
    }

    @Override
    public final void onClick(View v) {
        BookListViewHolder this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        List presetIdList = this.presetIdList;
        // presetIdList must be non-null, even when both views are null and no animation runs.
        Intrinsics.checkNotNullParameter(presetIdList, "$presetIdList");
        ImageView button = this.button;
        if (button != null) {
            ViewExtensionKt.animateScale(button, 0.2f, 600L, null);
        }
        View view = this.view;
        // A null view means BannerDetailsActionB is never created, while the button animation
        // still runs on its own.
        if (view != null) {
            ViewExtensionKt.animateScale(view, 0.97f, 130L, new BannerDetailsActionB(this$0, this.presenter, presetIdList, view));
        }
    }
}
