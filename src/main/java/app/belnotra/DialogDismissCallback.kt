/*
 * Adapts a no-argument callback to a dialog listener and ignores the dialog passed in.
 */
package app.belnotra

import android.content.DialogInterface

internal class DialogDismissCallback(
    private val callback: () -> Unit
) : (DialogInterface) -> Unit {
    override fun invoke(di: DialogInterface) {
        callback.invoke()
    }
}
