/*
 * Handles a screen's action button by kind: back navigation through the activity's dispatcher, or
 * the delete-library dialog on the information screen.
 */
package app.library.category

import android.view.View
import androidx.activity.ComponentActivity
import app.belnotra.DialogUtils
import app.belnotra.showDeleteLibraryDialog
import com.telvatix.elibrary.android.information.InformationActivity

/**
 * Kind 0 (CategoryActivity) and 1 (PodcastDetailsActivity): the back button goes back. Kind 2
 * (InformationActivity): leave the library, confirmed with the password in a dialog.
 */
class ActionButtonClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // target must be the activity kind names: an InformationActivity here, any
            // ComponentActivity otherwise, or the cast throws ClassCastException.
            2 -> with(target as InformationActivity) {
                // false makes onConfirm delete the library rather than the account.
                confirmationPending = false
                showDeleteLibraryDialog(DialogUtils.getLibraryTitle(this))
            }
            else -> (target as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        }
    }
}
