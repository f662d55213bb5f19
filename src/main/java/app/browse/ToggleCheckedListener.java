/*
 * Listens for checked-state changes on a content row's compound button and calls onBack on the
 * row's list callbacks every time the state changes, on or off.
 */
package app.browse;

import android.widget.CompoundButton;

import app.events.ListCallbacks;
import app.content2.ContentModel;

public final class ToggleCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final ContentViewHolder this$0;

    public ToggleCheckedListener(ContentViewHolder contentViewHolder, ContentModel contentModel) {
        this.this$0 = contentViewHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // The listener is read at each change; a row with no listener set ignores the change.
        ListCallbacks listener = this.this$0.listener;
        if (listener != null) {
            listener.onBack();
        }
    }
}
