/*
 * Reacts to every checked change of its compound button by calling onBack on the owning holder's
 * callbacks, whatever the new state is. A holder without callbacks leaves the change unhandled,
 * and nothing throws.
 */
package app.banner;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;
import app.content2.ContentModel;
import app.events.ListCallbacks;

public final class OwnerToggleListener implements CompoundButton.OnCheckedChangeListener {

    private final BookListViewHolder owner;

    public OwnerToggleListener(BookListViewHolder owner, ContentModel content) {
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
