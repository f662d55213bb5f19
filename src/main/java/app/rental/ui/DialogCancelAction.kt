package app.rental.ui

import android.content.DialogInterface

/**
 * Class DialogCancelAction that implements the function type that takes a DialogInterface parameter
 * and returns Unit.
 *
 * @property onDone The function to be executed when the dialog calls back, if set.
 */
class DialogCancelAction(
    private val onDone: (() -> Unit)?
) : (DialogInterface) -> Unit {
    /**
     * The DialogInterface is ignored. A null onDone makes the callback a no-op.
     */
    override fun invoke(di: DialogInterface) { onDone?.invoke() }
}
