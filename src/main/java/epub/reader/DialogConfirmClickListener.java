package epub.reader;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.melnetec.ebookreader.epub.EpubActivity;

/**
 * Confirm button of a reader dialog: it closes the dialog and then goes back.
 */
public final class DialogConfirmClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.b_2 dialog;
    public final EpubActivity activity;

    public DialogConfirmClickListener(androidx.appcompat.app.b_2 dialog, EpubActivity epubActivity) {
        this.dialog = dialog;
        this.activity = epubActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int defaultState = EpubActivity.DEFAULT_STATE;
        androidx.appcompat.app.b_2 dialog = this.dialog;
        aj.l_2.f(dialog, "$dialog");
        ComponentActivity epubActivity = this.activity;
        aj.l_2.f(epubActivity, "this$0");
        // The dialog is dismissed before onBackPressed, so it is not left showing when back
        // handling runs.
        dialog.dismiss();
        epubActivity.onBackPressed();
    }
}
