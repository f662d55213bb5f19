/*
 * On click, plays animateScale on the stored view with 0.97 and 130 and passes it a
 * BannerSelectAction built from the owning BookListViewHolder and the ContentModel. A null view
 * makes the click do nothing.
 */
package app.banner;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.content2.ContentModel;
import app.rental.ui.ViewExtensionKt;

public final class AnimatedClickListener implements View.OnClickListener {
    public final View view;
    public final ContentModel presenter;
    public final BookListViewHolder owner;

    public AnimatedClickListener(View view, BookListViewHolder this$0, ContentModel presenter) {
        this.view = view;
        this.presenter = presenter;
        this.owner = this$0;
    }

    @Override
    public final void onClick(View v) {
        BookListViewHolder this$0 = this.owner;
        // A null owner throws here, before the view is checked.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        View animTarget = this.view;
        if (animTarget != null) {
            ViewExtensionKt.animateScale(animTarget, 0.97f, 130L, new BannerSelectAction(this$0, this.presenter));
        }
    }
}
