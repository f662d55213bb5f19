/*
 * Click handler that, through the owning BookListViewHolder, closes the banner and halts its
 * ListCallbacks, and also passes the stored view to findCoverView.
 */
package app.banner;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.content2.ContentModel;
import app.events.ListCallbacks;
import app.rental.ui.ViewExtensionKt;

public final class HideMenuClickListener implements View.OnClickListener {
    public final BookListViewHolder owner;
    public final View view;

    public HideMenuClickListener(View view, BookListViewHolder this$0, ContentModel presenter) {
        this.owner = this$0;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        BookListViewHolder this$0 = this.owner;
        // Both owner and view must be non-null. Either one being null throws before any action
        // runs, even when actions is null.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        View this_apply = this.view;
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        // actions is read once, so stop() goes to the same callbacks that were checked.
        ListCallbacks actions = this$0.actions;
        if (actions != null) {
            // Only when actions exist: hideBanner() runs, then findCoverView on the view, then stop(), in
            // that order.
            this$0.hideBanner();
            ViewExtensionKt.findCoverView(this_apply);
            actions.stop();
        }
    }
}
