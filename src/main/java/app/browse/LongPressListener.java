/*
 * Handles a long press on a content row by asking its list callbacks to refresh.
 */
package app.browse;

import android.view.View;

import app.content2.ContentModel;
import app.events.ListCallbacks;

public final class LongPressListener implements android.view.View.OnLongClickListener {
    public final ContentViewHolder this$0;

    public LongPressListener(ContentViewHolder contentViewHolder, ContentModel contentModel) {
        this.this$0 = contentViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        ListCallbacks listener = this.this$0.listener;
        if (listener != null) {
            listener.refresh();
        }
        // Returns true even when no listener is set, so the long press always counts as consumed.
        return true;
    }
}
