/*
 * Turns the back button into a double-tap exit: the first press shows a toast naming the app, and
 * a press while that toast is still showing finishes the activity. Whether the toast is showing is
 * tracked in the shared ToastState object: below Android R through the toast's view, from R on
 * through a ToastCallback kept in ToastState and added to the toast.
 */
package app.main

import android.os.Build
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import app.device.ToastCallback
import app.device.ToastState
import app.media.showToast
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.main.MainActivity

/**
 * Handles the device back press by either finishing the activity or prompting for a second tap.
 */
internal class ExitOnBackPress(private val activity: MainActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val exitPrompt = activity.getString(
            R.string.txt_double_tap_for_exit,
            activity.getString(R.string.app_name_alias),
        )

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (ToastState.currentToast?.view?.isShown == true) {
                activity.finish()
            } else {
                ToastState.currentToast = activity.showToast(exitPrompt)
            }
        } else {
            if (ToastState.isShown) {
                activity.finish()
            } else {
                val callback = ToastState.currentCallback ?: ToastCallback().also {
                    ToastState.currentCallback = it
                }

                // A new toast is made only when none is stored, so repeated presses do not stack
                // toasts.
                if (ToastState.currentToast == null) {
                    // The "-" fallback keeps the toast text non-empty if the prompt resolves to an
                    // empty string.
                    ToastState.currentToast = Toast
                        .makeText(activity, exitPrompt.ifEmpty { "-" }, Toast.LENGTH_SHORT)
                        .apply { addCallback(callback) }
                        .also { it.show() }
                }
            }
        }
    }
}
