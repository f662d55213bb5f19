/*
 * Maps a long press to refresh on the owning holder's callbacks. It reports the press as consumed
 * by returning true even when no callbacks are attached, and in that case nothing else happens.
 */
package app.banner;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.content2.ContentModel;
import app.events.ListCallbacks;

public final class OwnerLongClickListener implements View.OnLongClickListener {

    private final BookListViewHolder owner;

    public OwnerLongClickListener(BookListViewHolder owner, ContentModel content) {
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View view) {
        BookListViewHolder bookListViewHolder = this.owner;
        Intrinsics.checkNotNullParameter(bookListViewHolder, "this$0");
        ListCallbacks callbacks = bookListViewHolder.actions;
        if (callbacks == null) {
            return true;
        }
        callbacks.refresh();
        return true;
    }
}
