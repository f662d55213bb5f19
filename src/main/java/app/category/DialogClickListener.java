/*
 * Handles two click actions chosen by kind. Kind 0 opens a category from a category holder, always
 * as "ebook". Any other kind closes a dialog shown over the EPUB reader and restarts the reader's
 * hide timer.
 */
package app.category;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import app.library.model.ClientCategory;
import com.melnetec.ebookreader.epub.EpubActivity;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object prefs;
    public final Object source;

    public DialogClickListener(Object prefs, int kind, Object source) {
        this.kind = kind;
        this.prefs = prefs;
        this.source = source;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ClientCategory clientCategory = (ClientCategory) this.prefs;
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) this.source;
                // The holder must be non-null. A null category or a null category id turns the
                // click into a no-op.
                Intrinsics.checkNotNullParameter(categoryViewHolder, "this$0");
                String categoryId;
                if (clientCategory == null || (categoryId = clientCategory.categoryId) == null) {
                    return;
                }
                // The content type is fixed to "ebook" here and is not read from the category.
                categoryViewHolder.getListener().onItemClick(categoryId, "ebook");
            } break;
            default: {
                EpubActivity epubActivity = (EpubActivity) this.prefs;
                AlertDialog dialog = (AlertDialog) this.source;
                int initialState = EpubActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(epubActivity, "this$0");
                // Both the activity and the dialog must be non-null before the dialog state is
                // touched.
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // The flag is cleared before dismissing the dialog, then the idle timer is
                // cleared and started again.
                epubActivity.setDialogShown(false);
                dialog.dismiss();
                epubActivity.clearHandler();
                epubActivity.scheduleHide();
            } break;
        }
    }
}
