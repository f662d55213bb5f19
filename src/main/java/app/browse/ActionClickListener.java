/*
 * Click handler that asks the owning view holder's list callbacks to stop. The holder's listener
 * is read at click time, so a listener set or cleared later takes effect, and a null listener
 * makes the click do nothing.
 */
package app.browse;

import android.view.View;
import android.widget.ImageView;

import app.content2.ContentModel;
import app.events.ListCallbacks;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    public final ContentViewHolder owner;

    public ActionClickListener(ContentViewHolder contentViewHolder, int i, ContentModel contentModel, ImageView imageView) {
        this.owner = contentViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ContentViewHolder contentViewHolder = this.owner;
        Intrinsics.checkNotNullParameter(contentViewHolder, "");
        ListCallbacks listCallbacks = contentViewHolder.listener;
        if (listCallbacks != null) {
            listCallbacks.stop();
        }
    }
}
