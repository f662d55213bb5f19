/*
 * Forwards a row click to a list listener, chosen by kind. Kind 0 sends the bound Episode to the
 * PlayIconViewHolder's listener as a play request. Any other kind maps a trending ItemData to a
 * category entity and passes it to the TrendingAdapter's selectBook callback.
 */
package app.library.details;

import android.view.View;

import app.content2.Episode;
import app.events.ListCallbacks;
import app.library.model.ClientCategoryMapper;
import app.library.model.DashboardPageData;
import app.ranking.TrendingAdapter;
import com.telvatix.elibrary.android.features.library.details.PlayIconViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class DataClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object data;

    /**
     * Target comes before kind. For kind 0, target is the view holder and data is the episode. For
     * other kinds the roles swap: the item is in target and the adapter is in data.
     */
    public DataClickListener(Object target, int kind, Object data) {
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
                holder.listener.onPlayClick(episode);
                break;
            default:
                DashboardPageData.ItemData dataSet = (DashboardPageData.ItemData) target;
                TrendingAdapter adapter = (TrendingAdapter) data;
                Intrinsics.checkNotNullParameter(dataSet, "$dataSet");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                ListCallbacks listener = adapter.listener;
                // If the adapter has no listener set, the click is ignored.
                if (listener != null) {
                    listener.selectBook(ClientCategoryMapper.toCategoryEntity(dataSet));
                    break;
                }
                break;
        }
    }
}
