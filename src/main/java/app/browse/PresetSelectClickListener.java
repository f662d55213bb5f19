/*
 * Handles a click on a content row by asking its list callbacks to share the clicked item, passing
 * along the preset id list and cover image captured at bind time. It does nothing when no listener
 * is set.
 */
package app.browse;

import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import app.content2.ContentModel;
import app.events.ListCallbacks;

public final class PresetSelectClickListener implements android.view.View.OnClickListener {
    public final ContentViewHolder this$0;
    public final ContentModel $clickedBook;
    public final List<String> $presetIdList;
    public final ImageView $thumbCover;

    public PresetSelectClickListener(ContentViewHolder contentViewHolder, ContentModel contentModel, ArrayList<String> arrayList, ImageView imageView) {
        this.this$0 = contentViewHolder;
        this.$clickedBook = contentModel;
        // The list is stored by reference, so changes made to it before the click are what
        // shareBook receives.
        this.$presetIdList = arrayList;
        this.$thumbCover = imageView;
    }

    @Override
    public final void onClick(View view) {
        List<String> presetIdList = this.$presetIdList;
        ListCallbacks listener = this.this$0.listener;
        if (listener != null) {
            listener.shareBook(this.$clickedBook, presetIdList, this.$thumbCover);
        }
    }
}
