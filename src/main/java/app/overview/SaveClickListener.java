/*
 * Converts the clicked content to a book model with ContentMapper and reports it to the item
 * holder's callbacks as a book click.
 */
package app.overview;

import android.view.View;

import api.response.ContentMapper;
import app.content2.ContentModel;
import app.library.model.LibrarySection;
import kotlin.jvm.internal.Intrinsics;

public final class SaveClickListener implements View.OnClickListener {
    public final ContentModel item;
    public final OverviewItemViewHolder owner;

    public SaveClickListener(ContentModel contentModel, OverviewItemViewHolder overviewItemViewHolder) {
        this.item = contentModel;
        this.owner = overviewItemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The holder is checked before anything else, so a null holder throws even when the
        // content is null.
        OverviewItemViewHolder owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        ContentModel contentModel = this.item;
        // A null at any step ends the click with no effect: the content, the mapped book model, or
        // the callbacks.
        if (contentModel != null) {
            LibrarySection.BookModel bookModel = ContentMapper.toContentDetails(contentModel);
            if (bookModel != null) {
                OverviewCallbacks callbacks = owner.callbacks;
                if (callbacks != null) {
                    callbacks.onBookClick(bookModel);
                }
            }
        }
    }
}
