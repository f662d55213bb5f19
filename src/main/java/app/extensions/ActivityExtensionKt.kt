/*
 * Two activity helpers: one shows an error dialog when a book fails to open, and the other shows a
 * startup image popup and records when it appeared. Both print and swallow any throwable raised
 * while setting up their UI. The popup reads its image path from, and writes its timestamp to, the
 * same private preferences file "ebook-reader-startup-popup".
 */
package app.extensions

import android.app.Activity
import android.content.Context.MODE_PRIVATE
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.reading3.StartupPopupDialog
import app.session.SessionPrefs
import com.telvatix.elibrary.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date

/**
 * The dialog is built inside a Main-dispatcher coroutine, so it runs on the UI thread even when
 * this is called from a background thread. The surrounding try only covers starting the coroutine;
 * errors thrown inside the coroutine body are not caught by it.
 */
fun handleOpenBookError(activity: Activity, error: Throwable?) {
    error?.printStackTrace()

    try {
        CoroutineScope(Dispatchers.Main).launch {
            val builder = AlertDialog.Builder(activity).setTitle(
                activity.
                resources.
                getString(
                    R.string.dialog_title_pdf_error
                )
            )
            builder.setMessage(
                activity.
                resources.
                getString(
                    R.string.dialog_message_pdf_error
                )
            )
            // Back and outside touches cannot dismiss the dialog, so the OK button, whose listener
            // receives the activity, is the only way out.
            builder.setCancelable(false)
            builder.setPositiveButton(
                activity.resources.getString(R.string.dialog_button_ok),
                CloseClickListener(activity)
            )
            val alertDialog = builder.create()
            alertDialog.show()
        }
    } catch (t: Throwable) { t.printStackTrace() }
}

fun showStartupPopup(activity: AppCompatActivity) {
    try {
        val popupPrefs = SessionPrefs.getAppContext().getSharedPreferences(
            "ebook-reader-startup-popup",
            MODE_PRIVATE
        )
        // A missing key and an empty stored string both end up as null below, so no popup is shown
        // in either case.
        val string = popupPrefs.getString("pref_startup_popup_image", "") ?: ""
        val path = string.ifEmpty { null }
        path?.let {
            val dialogPopup = StartupPopupDialog()
            val args = Bundle()
            args.putString("dialog-popup-image", it)
            dialogPopup.arguments = args
            dialogPopup.isCancelable = false
            dialogPopup.dialog?.setCancelable(false)
            dialogPopup.show(activity.supportFragmentManager, StartupPopupDialog::class.java.simpleName)
            // The timestamp is stored in whole seconds: the milliseconds from Date().time are
            // divided by 1000, so 5,999 ms becomes 5.
            SessionPrefs.
            getAppContext().
            getSharedPreferences(
                "ebook-reader-startup-popup",
                MODE_PRIVATE
            ).
            edit().
            putLong(
                "pref_popup_timestamp",
                Date().
                time.
                div(1000L)
            ).
            apply()
        }
    } catch (t: Throwable) { t.printStackTrace() }
}
