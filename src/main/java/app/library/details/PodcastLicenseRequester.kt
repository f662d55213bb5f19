/*
 * Starts cancelBooking for the activity's podcast, launched on the view model's scope with the IO
 * dispatcher.
 */
package app.library.details

import com.telvatix.elibrary.android.features.library.details.PodcastDetailsActivity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PodcastLicenseRequester(
    private val activity: PodcastDetailsActivity
) : () -> Unit {
    override fun invoke() {
        // Returns without launching when there is no podcast or the podcast has no content id.
        val podcast = activity.podcast ?: return
        val code = podcast.contentId ?: return
        val viewModel = activity.podcastDetailsVm
        with(viewModel) {
            viewModelScope.launch(Dispatchers.IO) {
                PodcastCancelBookingLoader(viewModel, code).cancelBooking()
            }
        }
    }
}
