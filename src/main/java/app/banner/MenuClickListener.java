/*
 * Click handler that closes the banner of the owning BookListViewHolder and tells its
 * ListCallbacks to stop. It does nothing when there are no actions.
 */
package app.banner;

import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;
import app.content2.ContentModel;
import app.events.ListCallbacks;

public final class MenuClickListener implements View.OnClickListener {
    public final BookListViewHolder owner;

    public MenuClickListener(BookListViewHolder this$0, ContentModel presenter, ImageView menuView) {
        this.owner = this$0;
    }

    @Override
    public final void onClick(View v) {
        BookListViewHolder this$0 = this.owner;
        // A null owner throws here, before actions is looked up.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ListCallbacks actions = this$0.actions;
        if (actions != null) {
            // These two calls run only when actions exist, and hideBanner() always comes before stop().
            this$0.hideBanner();
            actions.stop();
        }
    }
}
