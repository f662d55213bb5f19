/*
 * After a one-second delay, reloads the video details for the given id on the main thread; a null
 * id still waits but then does nothing.
 */
package app.library.details

import com.telvatix.elibrary.android.features.library.details.VideoDetailsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun addLicenseCompleted(completedId: String?, activity: VideoDetailsActivity) {
    delay(1000)
    withContext(Dispatchers.Main) {
        completedId?.let {
            activity.videoDetailsVm.loadVideoDetails(it)

        }
    }

}
