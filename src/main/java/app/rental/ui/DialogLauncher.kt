package app.rental.ui

import app.dialog.TextConfirmDialog
import com.telvatix.elibrary.android.R
import androidx.appcompat.app.AppCompatActivity

/**
 * Helper function for launching a confirmation dialog with custom title, message, and button text.
 */
fun AppCompatActivity.showConfirmDialog(
    title: String?,
    message: String?,
    buttonText: String?
) {
    // Any failure while creating or showing the dialog is printed and swallowed, so callers never
    // receive an exception from this helper.
    runCatching {
        val dialog = TextConfirmDialog.newInstance(R.font.bai_jamjuree_light, title, message, buttonText)
        dialog.roundedCorners = false
        dialog.show(supportFragmentManager, TextConfirmDialog::class.java.simpleName)
    }.onFailure { it.printStackTrace() }
}
