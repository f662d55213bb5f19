/*
 * Handles the emulator warning's close button: it dismisses the dialog, then runs the caller's
 * follow-up.
 */
package app.media

import android.app.Activity
import android.content.DialogInterface

/** The close button of the emulator warning: closes the dialog and hands over to [onClose]. */
class EmulatorWarningListener(private val activity: Activity, private val onClose: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The dialog is dismissed before onClose runs, so the follow-up never sees it still
        // showing.
        dialog.dismiss()
        onClose()
    }
}
