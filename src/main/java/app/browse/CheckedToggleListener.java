/*
 * Listens for checked-state changes on a content row's compound button and calls onBack on the
 * row's list callbacks each time the state flips, either on or off.
 */
package app.browse;

import android.widget.CompoundButton;

import app.content2.ContentModel;
import app.events.ListCallbacks;

public final class CheckedToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final ContentViewHolder this$0;

    public CheckedToggleListener(ContentViewHolder contentViewHolder, ContentModel contentModel) {
        this.this$0 = contentViewHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // The listener is read from the holder at each change, so one set or cleared later is the
        // one used; with none set the toggle does nothing.
        ListCallbacks listener = this.this$0.listener;
        if (listener != null) {
            listener.onBack();
        }
    }
}
