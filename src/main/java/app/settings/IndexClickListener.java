/*
 * Reports a click on a settings menu row to the holder's listener as a removal of that row's item.
 */
package app.settings;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class IndexClickListener implements View.OnClickListener {
    public final MenuItemViewHolder owner;
    public final SettingsMenu data;

    public IndexClickListener(MenuItemViewHolder owner, SettingsMenu data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        MenuItemViewHolder owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        SettingsMenu item = this.data;
        Intrinsics.checkNotNullParameter(item, "$data");
        // The icon id is the only value sent, so items sharing an icon id look the same to the
        // receiver.
        int code = item.getIconId();
        owner.getListener().onItemRemoved(code);
    }
}
