/*
 * Deletes all stored files on the IO dispatcher and waits for the result, then logs whether the
 * deletion succeeded. It stores the activity's selected value as the access token preference when
 * one is present, and finally restarts to the main screen.
 */
package app.contact

import android.util.Log
import app.belnotra.restartToMain
import app.files.deleteAllFilesJob
import app.session.SessionPrefs
import com.telvatix.elibrary.android.features.contact.ContactActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class LogoutFileDeleter(
    private val activity: ContactActivity
) {

    suspend fun run() {

        val deleted = CoroutineScope(Dispatchers.IO)
            .async { deleteAllFilesJob() }
            .await()

        Log.i(
            "ContactActivity",
            if (deleted) "-> delete all file"
            else "-> Failed to delete all file"
        )

        activity.selectedValue?.let {
            SessionPrefs.putPref(
                "pref_access_token",
                it
            )
        }

        activity.restartToMain(null)
    }
}
