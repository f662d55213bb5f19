/*
 * Dispatches a click according to the kind set at construction. Kind 0 treats the owner as a
 * category and the payload as an overview view holder, and shares the category through the
 * holder's listener when the category, its content type and the listener are all non-null. Any
 * other kind treats the owner as a bookmark view holder and the payload as an EPUB bookmark, and
 * passes the bookmark to the holder's listener. Objects that do not match the kind fail the cast.
 */
package app.overview;

import android.view.View;

import app.library.model.ClientCategory;
import app.reader.bookmark.BookmarkViewHolder;
import app.reading2.EpubBookmark;
import kotlin.jvm.internal.Intrinsics;
import reader.toc.TocAndBookmarksFragment;

public final class DispatchClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object payload;
    public final int kind;

    public DispatchClickListener(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ClientCategory clientCategory = (ClientCategory) this.owner;
                OverviewViewHolder viewHolder = (OverviewViewHolder) this.payload;
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                if (clientCategory != null) {
                    String contentType = clientCategory.contentType;
                    if (contentType != null) {
                        // The listener field is read directly at click time, so it reflects
                        // whatever is assigned to it when the click happens.
                        OverviewCallbacks listener = viewHolder.listener;
                        if (listener != null) {
                            listener.shareItem(contentType, clientCategory.categoryId, clientCategory.categoryName);
                        }
                    }
                }
                return;
            }
            default: {
                BookmarkViewHolder bookmarkViewHolder = (BookmarkViewHolder) this.owner;
                EpubBookmark bookmark = (EpubBookmark) this.payload;
                int defaultViewType = BookmarkViewHolder.defaultViewType;
                Intrinsics.checkNotNullParameter(bookmarkViewHolder, "this$0");
                // Here the payload must also be non-null, whereas in kind 0 only the holder is
                // checked.
                Intrinsics.checkNotNullParameter(bookmark, "$bookmark");
                TocAndBookmarksFragment.TocAndBookmarksListener listener = bookmarkViewHolder.getListener();
                if (listener != null) {
                    listener.onBookmarkSelected(bookmark);
                }
                return;
            }
        }
    }
}
