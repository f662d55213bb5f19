/*
 * Handles a click on a content row's cover by passing that cover ImageView to the row's list
 * callbacks through loadCover. It does nothing when the row has no listener.
 */
package app.browse;

import android.view.View;
import android.widget.ImageView;

import app.content2.ContentModel;
import app.events.ListCallbacks;

public final class ImageSelectClickListener implements android.view.View.OnClickListener {
    public final ContentViewHolder this$0;
    public final ImageView $thumbCover;

    public ImageSelectClickListener(ContentViewHolder contentViewHolder, ContentModel contentModel, ImageView imageView) {
        this.this$0 = contentViewHolder;
        this.$thumbCover = imageView;
    }

    @Override
    public final void onClick(View view) {
        ListCallbacks listener = this.this$0.listener;
        if (listener != null) {
            ImageView button = this.$thumbCover;
            // The view handed on is the captured cover, not the view parameter of onClick.
            listener.loadCover(button);
        }
    }
}
