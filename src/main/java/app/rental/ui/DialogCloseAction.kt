package app.rental.ui

import android.content.DialogInterface

/**
 * Class DialogCloseAction that implements the function type that takes a DialogInterface parameter
 * and returns Unit.
 *
 * @property onDone The function to be executed when the dialog calls back.
 */
class DialogCloseAction(
    private val onDone: () -> Unit
) : (DialogInterface) -> Unit {
    /**
     * onDone is non-null, so it always runs. The DialogInterface is unused.
     */
    override fun invoke(di: DialogInterface) { onDone() }
}
