/*
 * Any toggle of the compound button, whether on or off, calls onBack on the owning holder's
 * callbacks. Only the holder is kept from construction, and the click is silently dropped while
 * that holder's callbacks are null.
 */
package app.banner;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;
import app.content2.ContentModel;
import app.events.ListCallbacks;

public final class OwnerCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final BookListViewHolder owner;

    public OwnerCheckedListener(BookListViewHolder owner, ContentModel content) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z10) {
        BookListViewHolder bookListViewHolder = this.owner;
        Intrinsics.checkNotNullParameter(bookListViewHolder, "this$0");
        ListCallbacks callbacks = bookListViewHolder.actions;
        if (callbacks == null) {
            return;
        }
        callbacks.onBack();
    }
}
