/*
 * Deletes all local files on the IO dispatcher, logs the outcome, then either runs the supplied
 * onSuccess callback or restarts the app at onboarding. File deletion always finishes before
 * either branch runs, and a failed delete is only logged and does not stop the navigation.
 */
package app.belnotra

import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.files.deleteAllFilesJob
import com.telvatix.elibrary.android.features.onboarding.OnboardingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class LoggedOutNavigation(
    private val scope: CoroutineScope,
    private val onSuccess: (() -> Unit)?,
    private val activity: AppCompatActivity
) {
    suspend operator fun invoke() {
        // await suspends invoke until deleteAllFilesJob finishes and yields its result.
        val deleted = CoroutineScope(Dispatchers.IO)
            .async { deleteAllFilesJob() }
            .await()

        // The tag comes from the class name of the given scope.
        Log.i(
            scope.javaClass.simpleName,
            if (deleted) "-> delete all file" else "-> Failed to delete all file"
        )
        // When a callback is supplied, it fully replaces the default navigation.
        if (onSuccess != null) {
            onSuccess.invoke()
        } else {
            val intent = Intent(activity, OnboardingActivity::class.java)
            // NEW_TASK with CLEAR_TASK removes the existing task, so onboarding becomes the only
            // activity and back cannot return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
            activity.finish()
        }
    }
}
