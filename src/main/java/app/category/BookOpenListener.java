/*
 * Opens a category when its row is clicked, passing the category id and content type to the row
 * holder's listener.
 */
package app.category;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.library.model.ClientCategory;

public final class BookOpenListener implements View.OnClickListener {
    public final ClientCategory book;
    public final CategoryRowViewHolder owner;

    public BookOpenListener(ClientCategory book, CategoryRowViewHolder owner) {
        this.book = book;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        CategoryRowViewHolder categoryRowViewHolder = this.owner;
        Intrinsics.checkNotNullParameter(categoryRowViewHolder, "this$0");
        ClientCategory clientCategory = this.book;
        String categoryId;
        CategoryItemListener listener;
        // The click does nothing when the category, its id or the holder's listener is null. The
        // assignments inside the condition capture the id and listener for the call below.
        if (clientCategory == null || (categoryId = clientCategory.categoryId) == null || (listener = categoryRowViewHolder.getListener()) == null) {
            return;
        }
        String contentType = clientCategory.contentType;
        // A missing content type defaults to "ebook", so the listener always receives a non-null
        // type.
        if (contentType == null) {
            contentType = "ebook";
        }
        listener.onItemClick(categoryId, contentType);
    }
}
