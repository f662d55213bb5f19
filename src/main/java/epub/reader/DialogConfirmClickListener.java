/*
 * Handles the confirm button of a dialog shown by the reader: it closes the dialog, then performs
 * the activity's back action. Both the dialog and the activity are captured when the listener is
 * built.
 */
package epub.reader;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.melnetec.ebookreader.epub.EpubActivity;

public final class DialogConfirmClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;
    public final EpubActivity activity;

    public DialogConfirmClickListener(androidx.appcompat.app.AlertDialog dialog, EpubActivity epubActivity) {
        this.dialog = dialog;
        this.activity = epubActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int defaultState = EpubActivity.DEFAULT_STATE;
        androidx.appcompat.app.AlertDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        ComponentActivity epubActivity = this.activity;
        Intrinsics.checkNotNullParameter(epubActivity, "this$0");
        // The dialog is dismissed first, so its window is not left attached if the back action
        // finishes the activity.
        dialog.dismiss();
        epubActivity.onBackPressed();
    }
}
