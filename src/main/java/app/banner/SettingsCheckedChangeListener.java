/*
 * Checked-change listener that forwards every state change of its button to onBack on the owning
 * BookListViewHolder's ListCallbacks.
 */
package app.banner;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;
import app.content2.ContentModel;
import app.events.ListCallbacks;

public final class SettingsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final BookListViewHolder owner;

    public SettingsCheckedChangeListener(BookListViewHolder this$0, ContentModel presenter) {
        this.owner = this$0;
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean z) {
        BookListViewHolder this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Both checked and unchecked lead to the same onBack call, since z is not read. The call
        // is skipped when actions is null.
        ListCallbacks actions = this$0.actions;
        if (actions != null) {
            actions.onBack();
        }
    }
}
