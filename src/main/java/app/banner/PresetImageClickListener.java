/*
 * On click, pulses the stored button via animateScale with 0.2f and 600. It then scales the stored
 * view with 0.97f and 130L, handing it a BannerDetailsActionA built from the holder, the item, the
 * preset id list and that view. A null button or a null view only skips its own step.
 */
package app.banner;

import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.content2.ContentModel;
import app.rental.ui.ViewExtensionKt;

public final class PresetImageClickListener implements View.OnClickListener {
    private final ImageView button;
    private final View view;
    private final BookListViewHolder owner;
    private final ContentModel item;
    private final List presetIds;

    public PresetImageClickListener(ImageView button, View view, BookListViewHolder owner, ContentModel item, ArrayList presetIds) {
        this.button = button;
        this.view = view;
        this.owner = owner;
        this.item = item;
        this.presetIds = presetIds;
    }

    @Override
    public final void onClick(View view) {
        BookListViewHolder this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        List presetIdList = this.presetIds;
        // This null check on the preset id list runs ahead of both animations. A null list throws
        // here, and nothing on screen moves.
        Intrinsics.checkNotNullParameter(presetIdList, "$presetIdList");

        ImageView button = this.button;
        if (button != null) {
            ViewExtensionKt.animateScale(button, 0.2f, 600, null);
        }

        View view1 = this.view;
        if (view1 != null) {
            ViewExtensionKt.animateScale(view1, 0.97f, 130L, new BannerDetailsActionA(this$0, item, presetIdList, view1));
        }
    }
}
