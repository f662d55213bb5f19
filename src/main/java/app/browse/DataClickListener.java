/*
 * Handles clicks for two kinds of list rows, chosen by the int passed in. Mode 0 treats the holder
 * as a content row and asks its callbacks to select the bound item. Any other value treats it as a
 * tile row and asks its callbacks to share the item with no id list and no image. In both modes
 * nothing happens when the holder has no listener.
 */
package app.browse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.content2.ContentModel;
import app.events.ListCallbacks;
import app.kiosk2.TileViewHolder;

public final class DataClickListener implements android.view.View.OnClickListener {
    /**
     * Mode selector: 0 means a ContentViewHolder and anything else a TileViewHolder. The holder
     * passed in must match, or the cast in onClick throws ClassCastException.
     */
    public final int $idx$delegate$iv;
    public final RecyclerView.ViewHolder this$0;
    public final ContentModel $data;

    public DataClickListener(RecyclerView.ViewHolder viewHolder, ContentModel contentModel, int i) {
        this.$idx$delegate$iv = i;
        this.this$0 = viewHolder;
        this.$data = contentModel;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$idx$delegate$iv;
        ContentModel contentModel = this.$data;
        RecyclerView.ViewHolder viewHolder = this.this$0;
        ListCallbacks listener;
        switch (i) {
            case 0:
                ContentViewHolder contentViewHolder = (ContentViewHolder) viewHolder;
                listener = contentViewHolder.listener;
                if (listener != null) {
                    listener.selectBook(contentModel);
                    return;
                }
                return;
            default:
                TileViewHolder tileViewHolder = (TileViewHolder) viewHolder;
                i = TileViewHolder.defaultSpan;
                listener = tileViewHolder.listener;
                if (listener != null) {
                    // The tile path passes null for both the id list and the image, unlike the
                    // preset share handlers.
                    listener.shareBook(contentModel, null, null);
                    return;
                }
                return;
        }
    }
}
