package app.main

import app.belnotra.DialogDismissCallback
import app.files.SessionUtils
import app.listeners.showSingleButtonDialog
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.main.MainActivity

/**
 * Shows the oops dialog with the unknown account message and resets the app data through
 * [ReloadScreenOnRetry] when it is dismissed.
 */
internal class ShowErrorDialog(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(hasError: Boolean) {
        // False shows nothing.
        if (hasError) {
            val retry = ReloadScreenOnRetry(activity)
            val title = activity.getString(R.string.dialog_oops_title)
            // The message is SessionUtils.unknownAccountText, not a string resource. Dismissing
            // the dialog runs ReloadScreenOnRetry, which resets the app data.
            showSingleButtonDialog(
                activity,
                title,
                SessionUtils.unknownAccountText,
                false,
                DialogDismissCallback(retry),
            )
        }
    }
}
