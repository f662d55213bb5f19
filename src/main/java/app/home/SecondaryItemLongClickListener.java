/*
 * Turns a long press on a BookViewHolder3 row into a call to the holder's listener with the
 * License's title, id and type.
 */
package app.home;

import android.view.View;

import app.content3.License;
import kotlin.jvm.internal.Intrinsics;

public final class SecondaryItemLongClickListener implements View.OnLongClickListener {
    public final BookViewHolder3 owner;
    public final License data;

    public SecondaryItemLongClickListener(BookViewHolder3 owner, License data) {
        this.owner = owner;
        this.data = data;
    }

   @Override
   public final boolean onLongClick(View view) {
        BookViewHolder3 owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        License data = this.data;
        Intrinsics.checkNotNullParameter(data, "$data");
        // Uses the same three License fields as the member row listener.
        owner.listener.onItemLongClick(data.title, data.licenseId, data.licenseType);
        // Returning true reports the long press as consumed.
        return true;
    }
}
