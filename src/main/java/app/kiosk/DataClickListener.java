/*
 * Turns a tap on a content item's view into a share request: the item captured at construction is
 * passed to the list callbacks of the owning view holder.
 */
package app.kiosk;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.content2.ContentModel;
import app.events.ListCallbacks;

public final class DataClickListener implements View.OnClickListener {
    public final ContentModel $data;
    public final ContentViewHolder this$0;

    public DataClickListener(ContentViewHolder contentViewHolder, ContentModel contentModel) {
        this.this$0 = contentViewHolder;
        this.$data = contentModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ContentViewHolder contentViewHolder = this.this$0;
        Intrinsics.checkNotNullParameter(contentViewHolder, "this$0");
        ContentModel contentModel = this.$data;
        Intrinsics.checkNotNullParameter(contentModel, "$data");
        ListCallbacks listCallbacks = contentViewHolder.getListener();
        // getListener can return null, and then the tap does nothing; the two trailing arguments
        // of shareBook are always passed as null.
        if (listCallbacks != null) {
            listCallbacks.shareBook(contentModel, null, null);
        }
    }
}
