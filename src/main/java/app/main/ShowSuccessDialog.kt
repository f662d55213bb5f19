/*
 * Shows a non-cancelable success dialog only when both the response status and its data's success
 * flag are true. If either is false or missing, the response message is shown as a toast when
 * there is one.
 */
package app.main

import android.app.AlertDialog
import android.view.LayoutInflater
import api.response.AddMemberClientStoreResponse
import app.media.showToast
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.main.MainActivity

/**
 * Shows a success dialog when the store request succeeded, otherwise shows the error message.
 */
internal class ShowSuccessDialog(private val activity: MainActivity) : (AddMemberClientStoreResponse?) -> Unit {
    override fun invoke(response: AddMemberClientStoreResponse?) {
        if (response?.status == true) {
            val data = response.data
            if (data?.success == true) {
                val dialogLayout = LayoutInflater.from(activity).inflate(R.layout.layout_success_dialog, null)

                val dialog = AlertDialog.Builder(activity)
                    .setView(dialogLayout)
                    .setCancelable(false)
                    .create()

                // Any further setup of the dialog runs in DialogShowListener once the dialog is
                // shown.
                dialog.setOnShowListener(DialogShowListener(activity, dialog))

                // The dialog is skipped while the activity is finishing, because showing it on a
                // window that is going away can fail.
                if (!activity.isFinishing) {
                    dialog.show()
                }
            } else {
                response.message?.let { activity.showToast(it) }
            }
        } else {
            response?.message?.let { activity.showToast(it) }
        }
    }
}
