/*
 * The click listener for a recently read book's cover. onClick starts animateScale on the cover
 * and passes RecentBookCoverTransition as its last argument. That transition holds the same cover,
 * row holder and reading, so the work after the shrink sees the values captured when this listener
 * was built.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;

import app.content3.Reading;
import app.rental.ui.ViewExtensionKt;

/**
 * A tap on a recently read book's cover: the cover shrinks, then RecentBookCoverTransition names
 * it and tells the listener.
 */
public final class BookClickListener implements View.OnClickListener {
    public final ImageView imageView;
    public final BookViewHolder2 owner;
    public final Reading data;

    public BookClickListener(ImageView imageView, BookViewHolder2 owner, Reading data) {
        this.imageView = imageView;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        ViewExtensionKt.animateScale(imageView, 0.97f, 130L, new RecentBookCoverTransition(imageView, owner, data));
    }
}
