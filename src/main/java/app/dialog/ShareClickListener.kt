/*
 * One listener class serves two dialogs. mode picks the action, and target is cast to the matching
 * dialog type at click time; any other mode does nothing.
 */
package app.dialog

import android.provider.MediaStore
import android.view.View
import androidx.core.view.drawToBitmap
import app.statistics.StatisticsDialog

/**
 * Dialog buttons chosen by mode: 0 cancels a TextConfirmDialog; 2 saves the statistics share
 * card (rootLayoutShare, as drawn now) into the device's pictures.
 */
class ShareClickListener(private val mode: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            // target must be a TextConfirmDialog for mode 0 and a StatisticsDialog for mode 2, or
            // the cast throws ClassCastException.
            0 -> (target as TextConfirmDialog).dismiss()
            2 -> {
                val dialog = target as StatisticsDialog
                // drawToBitmap needs the view to be laid out, and binding!! throws once the
                // dialog's binding is null.
                val bitmap = dialog.binding!!.layoutShare.rootLayoutShare.drawToBitmap()
                MediaStore.Images.Media.insertImage(dialog.requireContext().contentResolver, bitmap, "statistics", null)
            }
        }
    }
}
