/*
 * Runnable that closes a MainActivity dialog some time after it was scheduled, then tells the
 * activity about it.
 */
package app.main;

import android.app.AlertDialog;
import android.app.Dialog;

import com.telvatix.elibrary.android.features.main.MainActivity;

public final class DelayedDialogDismisser implements Runnable {

    public final MainActivity activity;
    public final AlertDialog dialog;

    public DelayedDialogDismisser(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        // Nothing happens once the activity is finishing or the dialog is already closed, so
        // onDialogAutoDismissed runs only after a real automatic dismiss.
        if (!activity.isFinishing()) {
            Dialog dialog = this.dialog;
            if (dialog.isShowing()) {
                dialog.dismiss();
                activity.onDialogAutoDismissed();
            }
        }
    }
}
