/*
 * Builds alert dialogs in one shared style and shows them through showStyledDialog, which displays
 * them only for a live Activity and then sets a font on the message text. One builder gives two
 * buttons with an optional positive callback. The other gives a single OK button that hands the
 * dialog to its listener.
 */
package app.listeners

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.telvatix.elibrary.android.R
import androidx.core.content.res.ResourcesCompat

fun showTwoButtonDialog(
    context: Context,
    title: String?,
    message: String,
    positive: String?,
    negative: String?,
    onPositive: (() -> Unit)?
) {
    // Any failure while building or showing is printed and swallowed, so it never reaches the
    // caller.
    try {
        AlertDialog.Builder(
            context, R.style.Custom2ActionDialog
        ).setTitle(title).setMessage(
            message
        ).setCancelable(
            true
        ).setNegativeButton(
            negative, { _, _ -> }
        ).setPositiveButton(
            positive, { _, _ ->
                onPositive?.invoke()
            }
        ).showStyledDialog(context)
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

fun showSingleButtonDialog(
    context: Context,
    title: String,
    message: String,
    cancelable: Boolean,
    listener: ((dialog: DialogInterface) -> Unit)?
) {

    try {
        val b = AlertDialog.Builder(
            context,
            R.style.Custom2ActionDialog
        ).setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
        b.setPositiveButton(
            R.string.dialog_ok
        ) { dialog, _ ->
            listener?.invoke(dialog)
        }
        b.showStyledDialog(context)
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

/**
 * Nothing is shown when the context is not an Activity or the Activity is destroyed. The message
 * view is looked up after show() because the dialog's content is only inflated by then.
 */
fun AlertDialog.Builder.showStyledDialog(context: Context) {

    (context as? Activity)?.let { activity ->
        val mediumTypeface = ResourcesCompat.getFont(activity, R.font.bai_jamjuree_light)

        if (!activity.isDestroyed) {
            create()?.apply {
                show()
                findViewById<TextView?>(android.R.id.message)?.apply {
                    if (mediumTypeface != null) {
                        setTypeface(mediumTypeface)
                    }
                }
            }
        }
    }

}
