/*
 * Schedules a DelayedDialogDismisser for the given dialog each time that dialog is shown.
 */
package app.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;

import com.telvatix.elibrary.android.features.main.MainActivity;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final MainActivity activity;
    public final AlertDialog dialog;

    public DialogShowListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * The no-argument Handler is bound to the Looper of the thread that calls onShow, so the
     * dismisser runs on that thread, and every showing posts its own dismisser.
     */
    @Override
    public final void onShow(final DialogInterface it) {
        // Close the dialog on its own after 2.5 seconds
        new Handler().postDelayed(new DelayedDialogDismisser(this.activity, this.dialog), 2500L);
    }
}
