/*
 * Dismisses the dialog when one is given, then finishes the activity, whichever button index
 * arrived.
 */
package app.extensions

import android.app.Activity
import android.content.DialogInterface

/**
 * The OK button of the open-book error dialog: closes the dialog and the activity that could not
 * open the book.
 */
class CloseClickListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        activity.finish()
    }
}
