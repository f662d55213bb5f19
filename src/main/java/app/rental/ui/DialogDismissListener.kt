package app.rental.ui

import android.content.DialogInterface

/**
 * Dialog listener that invokes the optional callback.
 */
class DialogDismissListener(
    private val callback: (() -> Unit)?
) : (DialogInterface) -> Unit {
    
    override fun invoke(dialog: DialogInterface) {
        // A null callback makes dismissal a no-op, and the dialog argument is ignored.
        callback?.invoke()
    }
}
