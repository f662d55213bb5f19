/*
 * On click, shares a category through the item view holder's listener, passing its content type,
 * id and name.
 */
package app.overview;

import android.view.View;

import app.library.model.ClientCategory;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final ClientCategory item;
    public final ItemViewHolder owner;

    public ItemClickListener(ClientCategory clientCategory, ItemViewHolder itemViewHolder) {
        this.item = clientCategory;
        this.owner = itemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ItemViewHolder itemViewHolder = this.owner;
        // The holder is checked before the category, so a null holder throws even when there is
        // nothing to share.
        Intrinsics.checkNotNullParameter(itemViewHolder, "this$0");
        ClientCategory clientCategory = this.item;
        // A null category or content type makes the click do nothing; the id and name are passed
        // on without any check.
        if (clientCategory != null) {
            String contentType = clientCategory.contentType;
            if (contentType != null) {
                OverviewCallbacks listener = itemViewHolder.getListener();
                if (listener != null) {
                    listener.shareItem(contentType, clientCategory.categoryId, clientCategory.categoryName);
                }
            }
        }
    }
}
