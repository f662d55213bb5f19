/*
 * Click listener with two behaviours picked by type. Type 0 hands a poll to the vote button
 * holder's poll listener. Any other type converts a content model into a category item and asks
 * the grid holder's callbacks to show a sheet for it. The constructor order is owner, type, data,
 * and the roles of owner and data swap between the two paths.
 */
package app.catalog;

import android.view.View;

import app.content2.ContentModel;
import app.events.ListCallbacks;
import app.kiosk2.CategoryGridViewHolder;
import app.model.CatalogPollsModel;
import app.model2.CategoryItem;

import kotlin.jvm.internal.Intrinsics;

import com.telvatix.elibrary.android.features.catalog.CatalogListAdapter;
import com.telvatix.elibrary.android.features.catalog.VoteButtonViewHolder;

public final class MultiClickListener implements View.OnClickListener {
    public final int type;
    /**
     * For type 0, owner is the VoteButtonViewHolder and data the poll. For other types, owner is
     * the ContentModel and data the CategoryGridViewHolder. Pairing them wrongly throws
     * ClassCastException on click.
     */
    public final Object data, owner;

    public MultiClickListener(Object owner, int type, Object data) {
        this.type = type;
        this.owner = owner;
        this.data = data;
    }


    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                VoteButtonViewHolder viewHolder = (VoteButtonViewHolder) this.owner;
                CatalogPollsModel.CatalogPoll data = (CatalogPollsModel.CatalogPoll) this.data;
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                Intrinsics.checkNotNullParameter(data, "$data");
                CatalogListAdapter.PollClickListener pollClickListener = viewHolder.listener;
                // A holder with no listener drops the click without any effect.
                if (pollClickListener != null) {
                    pollClickListener.onPollClick(data);
                    return;
                }
                return;
            default:
                ContentModel content = (ContentModel) this.owner;
                CategoryGridViewHolder gridViewHolder = (CategoryGridViewHolder) this.data;
                int ignored = CategoryGridViewHolder.defaultSpan;
                Intrinsics.checkNotNullParameter(content, "$data");
                Intrinsics.checkNotNullParameter(gridViewHolder, "this$0");
                CategoryItem asItem = ContentModel.toSummary(content);
                // If the content cannot be turned into an item (null), no sheet is requested, and
                // the same holds when the holder has no callbacks.
                if (asItem != null) {
                    ListCallbacks vipSubscriptionCallbacks = gridViewHolder.listener;
                    if (vipSubscriptionCallbacks != null) {
                        vipSubscriptionCallbacks.showSheet(asItem);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
