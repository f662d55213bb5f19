package app.catalog;

import android.view.View;

import app.content2.ContentModel;
import com.telvatix.elibrary.android.features.catalog.CatalogContentsAdapter.VoteListener;
import com.telvatix.elibrary.android.features.catalog.CatalogContentsViewHolder;
import com.telvatix.elibrary.android.features.catalog.CatalogContentsViewHolder.ToggleVoteAction1;

/**
 * Vote toggle for a catalog cell. voteListener is read at click time, so a listener set after
 * binding still applies.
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
        VoteListener voteListener = this.owner.voteListener;
        // With no vote listener attached, the click does nothing.
        if (voteListener != null) {
            voteListener.toggleVote(this.data, new ToggleVoteAction1(this.data, this.owner));
        }
    }
}
