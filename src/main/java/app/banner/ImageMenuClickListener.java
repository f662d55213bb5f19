/*
 * On click, asks the owning BookListViewHolder's ListCallbacks to loadCover with the stored
 * button, and does nothing when actions is null.
 */
package app.banner;

import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;
import app.content2.ContentModel;
import app.events.ListCallbacks;

public final class ImageMenuClickListener implements View.OnClickListener {
    public final ImageView button;
    public final BookListViewHolder owner;

    public ImageMenuClickListener(BookListViewHolder this$0, ContentModel presenter, ImageView button) {
        this.owner = this$0;
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        BookListViewHolder this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ListCallbacks actions = this$0.actions;
        if (actions != null) {
            ImageView button = this.button;
            // The button is checked only once actions exist, so a null button throws here instead
            // of reaching loadCover.
            Intrinsics.checkNotNullExpressionValue(button, "button");
            actions.loadCover(button);
        }
    }
}
