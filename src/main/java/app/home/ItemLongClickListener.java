/*
 * Turns a long press on a member book row into a call to the holder's listener with the License's
 * title, id and type.
 */
package app.home;

import android.view.View;

import app.content3.License;
import kotlin.jvm.internal.Intrinsics;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final MemberBookViewHolder owner;
    public final License data;

    public ItemLongClickListener(MemberBookViewHolder owner, License data) {
        this.owner = owner;
        this.data = data;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
      MemberBookViewHolder owner = this.owner;
      Intrinsics.checkNotNullParameter(owner, "this$0");
      License data = this.data;
      Intrinsics.checkNotNullParameter(data, "$data");
      // Forwards the three License fields unchanged.
      owner.listener.onItemLongClick(data.title, data.licenseId, data.licenseType);
      // Returning true reports the long press as consumed.
      return true;
    }
}
