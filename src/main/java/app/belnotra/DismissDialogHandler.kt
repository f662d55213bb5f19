/*
 * Dialog listener that dismisses the given dialog and does nothing when it is null.
 */
package app.belnotra

import android.content.DialogInterface

internal object DismissDialogHandler : (DialogInterface?) -> Unit {
    override fun invoke(dialog: DialogInterface?) {
        dialog?.dismiss()
    }
}
