/*
 * Does the same job as the play-click listener, but for detail actions. Kind 0 hands the bound
 * Episode to the PlayIconViewHolder's listener through onDetailsClick. Any other kind turns a
 * waiting-list item into a ContentModel and passes it to the WaitingPopularityAdapter's shareBook
 * callback.
 */
package app.library.details;

import android.view.View;

import app.content2.ContentModel;
import app.content2.Episode;
import app.events.ListCallbacks;
import app.library.model.ClientCategoryMapper;
import app.library.model.DashboardPageData;
import app.ranking.WaitingPopularityAdapter;
import com.telvatix.elibrary.android.features.library.details.PlayIconViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class DetailClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object data;

    /**
     * Target comes first in the signature. With kind 0, target is the holder and data is the
     * episode. Otherwise target is the WaitingItemData and data is the adapter.
     */
    public DetailClickListener(Object target, int kind, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                PlayIconViewHolder holder = (PlayIconViewHolder) target;
                Episode episode = (Episode) data;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(episode, "$data");
                holder.listener.onDetailsClick(episode);
                break;
            default:
                DashboardPageData.WaitingItemData item = (DashboardPageData.WaitingItemData) target;
                WaitingPopularityAdapter adapter = (WaitingPopularityAdapter) data;
                Intrinsics.checkNotNullParameter(item, "$data");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                ListCallbacks listCallbacks = adapter.listener;
                // If the adapter has no listener set, the click does nothing. When a listener
                // exists, shareBook gets null for its second and third arguments.
                if (listCallbacks != null) {
                    // Builds a partial ContentModel from the item. Only the id, title, author and
                    // cover carry over; every other field is null. A new field on WaitingItemData
                    // must be added to ClientCategoryMapper to reach the selection.
                    listCallbacks.shareBook(ClientCategoryMapper.toContentModel(item), null, null);
                    break;
                }
                break;
        }
    }
}
