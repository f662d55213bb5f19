/*
 * Handles a click on an overview section that is bound to one OverviewHome and the section's item
 * list. A section whose type is exactly "NewContent" opens a document by content type and title.
 * Every other type opens details using the first item's category id, the section type and the
 * title. The callbacks are read from the view holder at click time, and if none are set the click
 * does nothing.
 */
package app.overview;

import android.view.View;

import java.util.List;

import api.response.ListClientOverviewsResponse;
import app.content.SectionType;
import app.content2.ContentModel;
import kotlin.jvm.internal.Intrinsics;

public final class ContentClickListener implements View.OnClickListener {
    public final ListClientOverviewsResponse.OverviewHome data;
    public final ListItemViewHolder owner;
    public final List items;

    public ContentClickListener(ListClientOverviewsResponse.OverviewHome overviewHome, ListItemViewHolder overviewSectionViewHolder, List list) {
        this.data = overviewHome;
        this.owner = overviewSectionViewHolder;
        this.items = list;
    }

    @Override
    public final void onClick(View view) {
        ListClientOverviewsResponse.OverviewHome overviewHome = this.data;
        Intrinsics.checkNotNullParameter(overviewHome, "$data");
        ListItemViewHolder owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        List items = this.items;
        Intrinsics.checkNotNullParameter(items, "$items");
        String type = overviewHome.getType();
        SectionType.Lookup lookup = SectionType.LOOKUP;
        // areEqual is null-safe, so a section with no type is sent to the details branch.
        boolean isNewContent = Intrinsics.areEqual(type, "NewContent");
        OverviewCallbacks callbacks = owner.getListener();
        if (isNewContent) {
            if (callbacks != null) {
                callbacks.openDocument(overviewHome.getContentType(), overviewHome.getTitle());
            }
        } else {
            // Only the first item supplies the category id; later items in the list are never
            // inspected.
            ContentModel first;
            String categoryId;
            // Falls back to an empty id when there is no first item or it has no category
            if (items.isEmpty() || (first = (ContentModel) items.get(0)) == null || (categoryId = first.getCategoryId()) == null) {
                categoryId = "";
            }
            if (callbacks != null) {
                callbacks.openDetails(categoryId, overviewHome.getType(), overviewHome.getTitle());
            }
        }
    }
}
