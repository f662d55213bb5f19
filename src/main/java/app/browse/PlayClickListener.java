/*
 * Handles a click on a content row by asking its list callbacks to stop, and does nothing when no
 * listener is set.
 */
package app.browse;

import android.view.View;
import android.widget.ImageView;

import app.content2.ContentModel;
import app.events.ListCallbacks;

public final class PlayClickListener implements android.view.View.OnClickListener {
    public final ContentViewHolder this$0;

    public PlayClickListener(ContentViewHolder contentViewHolder, int i, ContentModel contentModel, ImageView imageView) {
        this.this$0 = contentViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at click time, so the callbacks set on the row at that moment
        // receive the call.
        ListCallbacks listener = this.this$0.listener;
        if (listener != null) {
            listener.stop();
        }
    }
}
