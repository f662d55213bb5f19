/*
 * Forwards every checked-state change, in either direction, to the owning list holder's callbacks
 * by calling onBack. Neither the new checked value nor the content passed at construction affects
 * what happens. Nothing happens while the holder has no callbacks set.
 */
package app.banner;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;
import app.content2.ContentModel;
import app.events.ListCallbacks;

public final class OwnerCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final BookListViewHolder owner;

    public OwnerCheckListener(BookListViewHolder owner, ContentModel content) {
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
