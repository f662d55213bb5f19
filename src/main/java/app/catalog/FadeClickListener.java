/*
 * Scales the stored cover view to 0.97 through animateScale with a duration argument of 130. It
 * passes a CoverClickAction built from that view, the content and the cell holder.
 */
package app.catalog;

import android.view.View;

import app.content2.ContentModel;
import app.rental.ui.ViewExtensionKt;
import com.telvatix.elibrary.android.features.catalog.CatalogContentsViewHolder;
import com.telvatix.elibrary.android.features.catalog.CatalogContentsViewHolder.CoverClickAction;

public final class FadeClickListener implements
        android.view.View.OnClickListener {
    public final CatalogContentsViewHolder owner;
    public final ContentModel data;
    public final View view;

    public FadeClickListener(android.view.View view, ContentModel contentModel, CatalogContentsViewHolder owner) {
        this.view = view;
        this.owner = owner;
        this.data = contentModel;
    }

    @Override
    public final void onClick(View view) {
        View animatedView = this.view;
        // The view handed to onClick is ignored, and a null stored view makes the click do
        // nothing.
        if (animatedView != null) {
            ViewExtensionKt.animateScale(animatedView, 0.97f, 130L, new CoverClickAction(animatedView, this.data, this.owner));
        }
    }
}
