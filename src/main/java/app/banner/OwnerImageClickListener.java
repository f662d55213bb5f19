/*
 * On click, passes the ImageView captured at construction to the owning holder's callbacks through
 * loadCover. The clicked view argument is not used; the stored image goes instead. The click does
 * nothing while the holder's callbacks are null.
 */
package app.banner;

import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;
import app.content2.ContentModel;
import app.events.ListCallbacks;

public final class OwnerImageClickListener implements View.OnClickListener {

    private final BookListViewHolder owner;
    private final ImageView button;

    public OwnerImageClickListener(BookListViewHolder owner, ContentModel content, ImageView img) {
        this.owner = owner;
        this.button = img;
    }

    @Override
    public final void onClick(View view) {
        BookListViewHolder bookListViewHolder = this.owner;
        Intrinsics.checkNotNullParameter(bookListViewHolder, "this$0");

        ListCallbacks callbacks = bookListViewHolder.actions;
        if (callbacks == null) {
            return;
        }

        // Throws if the stored image is null, but this check runs only after callbacks are
        // confirmed present.
        Intrinsics.checkNotNullExpressionValue(button, "button");
        callbacks.loadCover(button);
    }
}
