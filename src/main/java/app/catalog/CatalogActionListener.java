/*
 * Click handler whose owner and data change meaning with kind. Kind 0 takes a catalog cell holder
 * and its content, and it asks the holder's listener to confirm a vote, passing a toggle action.
 * Other kinds take an overview section and its grid holder, and they route the click to the
 * holder's callbacks by the section's type string.
 */
package app.catalog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import api.response.ListClientOverviewsResponse.OverviewHome;
import app.content2.ContentModel;
import app.overview.CategoryGridViewHolder;
import app.overview.OverviewCallbacks;
import com.telvatix.elibrary.android.features.catalog.CatalogContentsAdapter.Listener;
import com.telvatix.elibrary.android.features.catalog.CatalogContentsViewHolder;
import com.telvatix.elibrary.android.features.catalog.CatalogContentsViewHolder.ToggleVoteAction;

public final class CatalogActionListener implements
        android.view.View.OnClickListener {
    public final int kind;
    public final Object data;
    public final Object owner;

    /**
     * The arguments come in the order owner, kind, data, unlike the fields. Callers must pass the
     * pair their kind expects, or onClick fails on the cast.
     */
    public CatalogActionListener(Object owner, int kind, Object data) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CatalogContentsViewHolder holder = (CatalogContentsViewHolder) this.owner;
                ContentModel content = (ContentModel) this.data;
                Listener voteListener = holder.getListener();
                // The listener is read at click time, and with none the click does nothing.
                if (voteListener != null) {
                    // Asks for confirmation, unlike the other vote listeners.
                    voteListener.onVoteConfirmRequested(content, new ToggleVoteAction(content, holder));
                }
                return;
            }
            default: {
                OverviewHome home = (OverviewHome) this.owner;
                CategoryGridViewHolder gridHolder = (CategoryGridViewHolder) this.data;
                String type = home.getType();
                // areEqual compares without failing on null, so a null type matches neither string
                // and falls to the last branch.
                boolean newContent = Intrinsics.areEqual(type, "NewContent");
                OverviewCallbacks callbacks = gridHolder.getListener();
                // Route the click by the section type
                if (newContent) {
                    if (callbacks != null) {
                        // A "NewContent" section opens a document from its content type and title.
                        callbacks.openDocument(home.getContentType(), home.getTitle());
                    }
                } else if (Intrinsics.areEqual(type, "CategoryEbook")) {
                    if (callbacks != null) {
                        // A "CategoryEbook" section opens its category by id.
                        callbacks.openCategory(home.getCategoryId());
                    }
                } else if (callbacks != null) {
                    // Other podcast sections open their own contents as a podcast list.
                    callbacks.showVideoList(home.getTitle(), home.getContents());
                }
                return;
            }
        }
    }
}
