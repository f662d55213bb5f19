package app.library.details;

import android.view.View;

import app.content2.ContentModel;
import app.content2.Episode;
import app.events.ListCallbacks;
import app.library.model.DashboardPageData;
import app.ranking.WaitingPopularityAdapter;
import com.telvatix.elibrary.android.features.library.details.PlayIconViewHolder;
import kotlin.jvm.internal.Intrinsics;

/**
 * Same layout as DataClickListener: target comes before kind. For kind 0, target is a
 * PlayIconViewHolder and data is an Episode. For other kinds, target is a
 * DashboardPageData.WaitingItemData and data is the WaitingPopularityAdapter.
 */
public final class DetailClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object data;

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
                // Opens the details view, unlike the play callback used by DataClickListener.
                holder.listener.onDetailsClick(episode);
                break;
            default:
                DashboardPageData.WaitingItemData item = (DashboardPageData.WaitingItemData) target;
                WaitingPopularityAdapter adapter = (WaitingPopularityAdapter) data;
                Intrinsics.checkNotNullParameter(item, "$data");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                ListCallbacks listCallbacks = adapter.listener;
                // With no adapter listener set, the click does nothing.
                if (listCallbacks != null) {
                    String contentId = item.contentId;
                    String coverImage = item.coverImage;
                    String eIsbn = item.eIsbn;
                    String contentRating = item.contentRating;
                    String subcategoryName = item.subcategoryName;
                    String writerName = item.writerName;
                    String authorName = item.authorName;
                    String categoryId = item.categoryId;
                    Double rating = item.rating;
                    Integer pageCount = item.pageCount;
                    Integer episodeAmount = item.episodeAmount;
                    // Builds a partial ContentModel from the item. Only the id, cover, ISBN,
                    // content rating, rating, subcategory, category, writer, writer id, author,
                    // page count and episode amount carry over; every other field is null. A new
                    // field on WaitingItemData must be added here to reach the selection.
                    ListCallbacks.DefaultImpls.selectBook$default(listCallbacks,
                            new ContentModel(contentId, null, contentRating, null, coverImage, null, null, authorName, null, writerName, item.writerId, null, null, null,
                            eIsbn, rating, subcategoryName, categoryId, null, null, null, episodeAmount, null, pageCount, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, -568366154, -3, 32767), null, null, 6);
                    break;
                }
                break;
        }
    }
}
