/*
 * Long-click handler that asks the owning BookListViewHolder's ListCallbacks to refresh.
 */
package app.banner;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.content2.ContentModel;
import app.events.ListCallbacks;

public final class MenuLongClickListener implements View.OnLongClickListener {
    public final BookListViewHolder owner;

    public MenuLongClickListener(BookListViewHolder this$0, ContentModel presenter) {
        this.owner = this$0;
    }

    @Override
    public final boolean onLongClick(View v) {
        BookListViewHolder this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ListCallbacks actions = this$0.actions;
        if (actions != null) {
            actions.refresh();
        }
        // Returning true consumes the long press, so it counts as handled even when actions is
        // null and nothing was refreshed.
        return true;
    }
}
