/*
 * Handles a click on a content row by asking the row's list callbacks to remove the item bound at
 * construction.
 */
package app.browse;

import android.view.View;

import app.content2.ContentModel;
import app.events.ListCallbacks;

public final class DataSelectClickListener implements android.view.View.OnClickListener {
    public final ContentViewHolder this$0;
    public final ContentModel $data;

    public DataSelectClickListener(ContentViewHolder contentViewHolder, ContentModel contentModel) {
        this.this$0 = contentViewHolder;
        this.$data = contentModel;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at click time; a row with no listener set ignores the click.
        ListCallbacks listener = this.this$0.listener;
        if (listener != null) {
            listener.removeBook(this.$data);
        }
    }
}
