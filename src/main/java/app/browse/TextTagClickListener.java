/*
 * Click handler built with a content row holder, a text name and a content item; clicking it takes
 * no action.
 */
package app.browse;

import android.view.View;

import app.content2.ContentModel;

public final class TextTagClickListener implements android.view.View.OnClickListener {
    public final ContentViewHolder this$0;
    public final String $textName;
    public final ContentModel $data;

    /**
     * The first String argument is not stored; only the second one becomes the text name.
     */
    public TextTagClickListener(ContentViewHolder contentViewHolder, String str, String str2, ContentModel contentModel) {
        this.this$0 = contentViewHolder;
        this.$textName = str2;
        this.$data = contentModel;
    }

    @Override
    public final void onClick(View view) {
    }
}
