/*
 * Asks the book view holder's listener to refresh when clicked; if no listener is attached, the
 * click does nothing.
 */
package app.overview;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class RetryClickListener implements View.OnClickListener {
    public final BookViewHolder host;

    public RetryClickListener(BookViewHolder bookViewHolder) {
        this.host = bookViewHolder;
    }

    @Override
    public final void onClick(View view) {
        BookViewHolder bookViewHolder = this.host;
        // A null holder throws here before the listener is looked up.
        Intrinsics.checkNotNullParameter(bookViewHolder, "this$0");
        OverviewCallbacks listener = bookViewHolder.getListener();
        if (listener != null) {
            listener.refresh();
        }
    }
}
