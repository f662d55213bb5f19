/*
 * Routes a click on an overview section row or a section item. For kind 0, the section type
 * selects one of three callbacks. "NewContent" opens a document by content type and title,
 * "CategoryEbook" opens a category by its id, and every other type, including null, shows the
 * section's title together with its contents. For other kinds, the content is converted to a
 * summary, which is shown in a sheet through the section holder's listener.
 */
package app.overview;

import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import api.response.ListClientOverviewsResponse;
import app.content.SectionType;
import app.content2.ContentModel;
import app.events.ListCallbacks;
import app.kiosk2.SectionViewHolder;
import app.model2.CategoryItem;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 expects an OverviewHome and an OverviewSectionViewHolder. Any other kind expects a
 * ContentModel and a SectionViewHolder. The Parcelable field holds either data object.
 */
public final class RowClickListener implements View.OnClickListener {
    public final Parcelable state;
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public RowClickListener(Parcelable parcelable, RecyclerView.ViewHolder viewHolder, int kind) {
        this.kind = kind;
        this.state = parcelable;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ListClientOverviewsResponse.OverviewHome overviewHome = (ListClientOverviewsResponse.OverviewHome) this.state;
                OverviewSectionViewHolder owner = (OverviewSectionViewHolder) this.holder;
                Intrinsics.checkNotNullParameter(overviewHome, "$data");
                Intrinsics.checkNotNullParameter(owner, "this$0");
                String type = overviewHome.getType();
                SectionType.Lookup lookup = SectionType.LOOKUP;
                // The checks are null-safe and run in order, so a type such as "CategoryEbook"
                // reaches the second branch only after "NewContent" has failed to match.
                boolean isNewContent = Intrinsics.areEqual(type, "NewContent");
                // The callback field is read at click time, so assigning it after the holder is
                // bound still takes effect.
                OverviewCallbacks callbacks = owner.callback;
                if (isNewContent) {
                    if (callbacks != null) {
                        callbacks.openDocument(overviewHome.getContentType(), overviewHome.getTitle());
                    }
                } else if (Intrinsics.areEqual(type, "CategoryEbook")) {
                    if (callbacks != null) {
                        callbacks.openCategory(overviewHome.getCategoryId());
                    }
                } else if (callbacks != null) {
                    callbacks.showCategory(overviewHome.getTitle(), overviewHome.getContents());
                }
                return;
            }
            default: {
                ContentModel contentModel = (ContentModel) this.state;
                SectionViewHolder sectionViewHolder = (SectionViewHolder) this.holder;
                int defaultSpan = SectionViewHolder.defaultSpan;
                Intrinsics.checkNotNullParameter(contentModel, "$data");
                Intrinsics.checkNotNullParameter(sectionViewHolder, "this$0");
                // When toSummary returns null, no sheet is shown and the listener is never
                // consulted.
                CategoryItem summary = ContentModel.toSummary(contentModel);
                if (summary != null) {
                    ListCallbacks listener = sectionViewHolder.listener;
                    if (listener != null) {
                        listener.showSheet(summary);
                    }
                }
                return;
            }
        }
    }
}
