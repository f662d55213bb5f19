/*
 * Click handler whose mode is fixed by the constructor used. A cell holder gives kind 0, which
 * asks the holder's listener for a vote and passes a toggle action. A Function1 callback gives
 * kind 1, which scales the clicked view's parent to 0.97 and hands animateScale a
 * ContentLinkAction holding the content and callback.
 */
package app.catalog;

import android.view.View;
import android.view.ViewParent;

import app.content2.ContentModel;
import app.overview.ContentLinkAction;
import app.rental.ui.ViewExtensionKt;
import com.telvatix.elibrary.android.features.catalog.CatalogContentsAdapter.Listener;
import com.telvatix.elibrary.android.features.catalog.CatalogContentsViewHolder;
import com.telvatix.elibrary.android.features.catalog.CatalogContentsViewHolder.ToggleVoteAction;

import kotlin.jvm.functions.Function1;

public final class ItemClickListener implements
        android.view.View.OnClickListener {
    public final int kind;
    public final ContentModel data;
    /**
     * Holds the holder for kind 0 or the callback for kind 1, and onClick casts it back by kind.
     */
    public final Object owner;

    public ItemClickListener(ContentModel contentModel, CatalogContentsViewHolder owner) {
        this.kind = 0;
        this.owner = owner;
        this.data = contentModel;
    }

    public ItemClickListener(ContentModel data, Function1 callback) {
        this.kind = 1;
        this.data = data;
        this.owner = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CatalogContentsViewHolder holder = (CatalogContentsViewHolder) this.owner;
                Listener voteListener = holder.getListener();
                // With no listener on the holder at click time, nothing happens.
                if (voteListener != null) {
                    voteListener.onVoteRequested(this.data, new ToggleVoteAction(this.data, holder));
                }
                return;
            }
            default: {
                Function1 callback = (Function1) this.owner;
                // Animate the whole cell, not only the clicked child
                ViewParent parent = view.getParent();
                View parentView = parent instanceof View ? (View) parent : null;
                // A parent that is not a View, or a missing one, skips the animation and the
                // action with it.
                if (parentView != null) {
                    ViewExtensionKt.animateScale(parentView, 0.97f, 130L, new ContentLinkAction(this.data, callback));
                }
                return;
            }
        }
    }
}
