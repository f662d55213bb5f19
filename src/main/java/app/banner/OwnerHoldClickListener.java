/*
 * Turns a long press into a refresh call on the owning holder's callbacks. It returns true whether
 * or not callbacks are set, so the long press is always reported as consumed and the view's
 * ordinary click does not also fire.
 */
package app.banner;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.content2.ContentModel;
import app.events.ListCallbacks;

public final class OwnerHoldClickListener implements View.OnLongClickListener {

    private final BookListViewHolder owner;

    public OwnerHoldClickListener(BookListViewHolder owner, ContentModel content) {
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View view) {
        BookListViewHolder bookListViewHolder = this.owner;
        Intrinsics.checkNotNullParameter(bookListViewHolder, "this$0");
        ListCallbacks callbacks = bookListViewHolder.actions;
        if (callbacks == null) return true;
        callbacks.refresh();
        return true;
    }
}
