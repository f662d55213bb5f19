package app.catalog;

import android.view.View;

import app.content2.ContentModel;
import com.telvatix.elibrary.android.features.catalog.CatalogContentsAdapter.Listener;
import com.telvatix.elibrary.android.features.catalog.CatalogContentsViewHolder;
import com.telvatix.elibrary.android.features.catalog.CatalogContentsViewHolder.ToggleVoteAction;

/**
 * Vote toggle for a catalog cell. The holder's listener is read at click time; with none, the
 * click does nothing.
 */
public final class CatalogItemClickListener implements
        android.view.View.OnClickListener {
    public final CatalogContentsViewHolder owner;
    public final ContentModel data;

    public CatalogItemClickListener(ContentModel contentModel, CatalogContentsViewHolder owner) {
        this.owner = owner;
        this.data = contentModel;
    }

    @Override
    public final void onClick(View view) {
        Listener voteListener = this.owner.getListener();
        // With no vote listener attached, the click does nothing.
        if (voteListener != null) {
            voteListener.onVoteRequested(this.data, new ToggleVoteAction(this.data, this.owner));
        }
    }
}
