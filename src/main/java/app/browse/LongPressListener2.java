/*
 * Long-press handler that asks the owning view holder's list callbacks to refresh.
 */
package app.browse;

import android.view.View;

import app.content2.ContentModel;
import app.events.ListCallbacks;
import kotlin.jvm.internal.Intrinsics;

public final class LongPressListener2 implements View.OnLongClickListener {
    public final ContentViewHolder owner;

    public LongPressListener2(ContentViewHolder contentViewHolder, ContentModel contentModel) {
        this.owner = contentViewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        ContentViewHolder contentViewHolder = this.owner;
        Intrinsics.checkNotNullParameter(contentViewHolder, "");
        ListCallbacks listCallbacks = contentViewHolder.listener;
        if (listCallbacks != null) {
            listCallbacks.refresh();
            // Both paths return true, so the long press is always consumed and no click follows
            // it, even when no listener is set.
            return true;
        }
        return true;
    }
}
