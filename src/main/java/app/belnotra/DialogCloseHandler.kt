/*
 * Dialog listener that ignores the dialog it receives and runs only its fixed dismissAction.
 */
package app.belnotra

import android.content.DialogInterface
import app.register.NoOpAction

internal class DialogCloseHandler : (DialogInterface) -> Unit {
    /**
     * Fixed at construction, with no way for a caller to supply a different action.
     */
    private val dismissAction: () -> Unit = NoOpAction

    override fun invoke(di: DialogInterface) {
        dismissAction.invoke()
    }
}
