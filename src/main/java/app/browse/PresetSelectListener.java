/*
 * Sends the same share request as the preset click handler but accepts any List of variant ids. On
 * click, the row's callbacks get shareBook with the item, those ids and the cover image.
 */
package app.browse;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

import app.content2.ContentModel;
import app.events.ListCallbacks;

public final class PresetSelectListener implements android.view.View.OnClickListener {
    public final ContentViewHolder this$0;
    public final ContentModel $data;
    public final List<String> $variantIds;
    public final ImageView $thumbCover;

    public PresetSelectListener(ContentViewHolder contentViewHolder, ContentModel contentModel, List<String> list, ImageView imageView) {
        this.this$0 = contentViewHolder;
        this.$data = contentModel;
        this.$variantIds = list;
        this.$thumbCover = imageView;
    }

    @Override
    public final void onClick(View view) {
        ListCallbacks listener = this.this$0.listener;
        if (listener != null) {
            // Nothing here checks the ids or the image, so whatever was captured, null included,
            // reaches shareBook.
            listener.shareBook(this.$data, this.$variantIds, this.$thumbCover);
        }
    }
}
