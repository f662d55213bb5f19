package app.rental.ui

import android.content.DialogInterface

/**
 * Dialog callback that invokes [onDone], if set.
 *
 * @property onDone A function to be invoked when the dialog calls back.
 */
class DialogConfirmAction(
    private val onDone: (() -> Unit)?
) : (DialogInterface) -> Unit {
    /**
     * The DialogInterface is ignored. A null onDone makes this callback do nothing.
     */
    override fun invoke(di: DialogInterface) { onDone?.invoke() }
}
