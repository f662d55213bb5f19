/*
 * On click, hides the owning holder's banner and then calls stop on its callbacks, in that order.
 * Only the holder reference is kept from construction, so the action always targets that holder,
 * whichever view was clicked.
 */
package app.banner;

import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;
import app.content2.ContentModel;
import app.events.ListCallbacks;

public final class OwnerRefreshClickListener implements View.OnClickListener {
    private final BookListViewHolder owner;

    public OwnerRefreshClickListener(BookListViewHolder owner, ContentModel content, ImageView img) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        BookListViewHolder bookListViewHolder = this.owner;
        Intrinsics.checkNotNullParameter(bookListViewHolder, "this$0");
        ListCallbacks callbacks = bookListViewHolder.actions;
        // hideBanner runs only when callbacks exist; without them neither step happens.
        if (callbacks == null) {
            return;
        }
        bookListViewHolder.hideBanner();
        callbacks.stop();
    }
}
