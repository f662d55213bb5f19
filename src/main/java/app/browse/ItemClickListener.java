/*
 * Handles clicks for two kinds of rows, chosen by the int. Mode 0 treats the holder as a content
 * row and calls onMoreClick on its callbacks. Any other value treats it as a settings row and asks
 * that row's callbacks to show a dialog for the captured section item.
 */
package app.browse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.events.ListCallbacks;
import app.kiosk2.SettingsViewHolder;
import app.model2.SectionItem;

public final class ItemClickListener implements android.view.View.OnClickListener {
    /**
     * Mode selector: 0 needs a ContentViewHolder and any other value a SettingsViewHolder,
     * otherwise the cast throws ClassCastException on click.
     */
    public final int $section$delegate$iv;
    public final RecyclerView.ViewHolder this$0;
    /**
     * Read only in the non-zero mode, where it is cast to SectionItem.
     */
    public final Object $section;

    public ItemClickListener(RecyclerView.ViewHolder viewHolder, Object obj, int i) {
        this.$section$delegate$iv = i;
        this.this$0 = viewHolder;
        this.$section = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$section$delegate$iv;
        RecyclerView.ViewHolder viewHolder = this.this$0;
        ListCallbacks listener;
        switch (i) {
            case 0:
                ContentViewHolder contentViewHolder = (ContentViewHolder) viewHolder;
                listener = contentViewHolder.listener;
                if (listener != null) {
                    listener.onMoreClick();
                    return;
                }
                return;
            default:
                SettingsViewHolder settingsViewHolder = (SettingsViewHolder) viewHolder;
                SectionItem sectionItem = (SectionItem) this.$section;
                i = SettingsViewHolder.viewType;
                // The settings row exposes its callbacks through a getter rather than a field; a
                // null result skips the dialog.
                listener = settingsViewHolder.getListener();
                if (listener != null) {
                    listener.showDialog(sectionItem);
                    return;
                }
                return;
        }
    }
}
