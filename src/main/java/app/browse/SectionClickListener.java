/*
 * Handles a click on a section header row by asking its list callbacks to show a dialog for the
 * section bound at construction.
 */
package app.browse;

import android.view.View;

import app.events.ListCallbacks;
import app.model2.SectionItem;

public final class SectionClickListener implements android.view.View.OnClickListener {
    public final SectionHeaderViewHolder this$0;
    public final SectionItem $section;

    public SectionClickListener(SectionHeaderViewHolder sectionHeaderViewHolder, SectionItem sectionItem) {
        this.this$0 = sectionHeaderViewHolder;
        this.$section = sectionItem;
    }

    @Override
    public final void onClick(View view) {
        // A header without a listener ignores the click.
        ListCallbacks listener = this.this$0.listener;
        if (listener != null) {
            listener.showDialog(this.$section);
        }
    }
}
