/*
 * Click handler built with a content row holder and a tag string; clicking it takes no action.
 */
package app.browse;

import android.view.View;

public final class TagClickListener implements android.view.View.OnClickListener {
    public final ContentViewHolder this$0;
    public final String $tag;

    public TagClickListener(ContentViewHolder contentViewHolder, String str) {
        this.this$0 = contentViewHolder;
        this.$tag = str;
    }

    @Override
    public final void onClick(View view) {
    }
}
