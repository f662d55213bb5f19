/*
 * Waits one second, then reloads the podcast details on the main thread through the activity's
 * view model; a null podcast id skips the reload.
 */
package app.library.details

import com.telvatix.elibrary.android.features.library.details.PodcastDetailsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun podcastLicenseAddJob(
    podcastId: String?,
    viewModel: PodcastDetailsActivity
) {
    delay(1_000L)

    withContext(Dispatchers.Main) {
        podcastId?.let {
            viewModel.podcastDetailsVm.getPodcastDetails(it)
        }
    }
}
