/*
 * Starts the podcast license job on the IO dispatcher in the details view model's scope. It does
 * nothing when the activity has no podcast or the podcast has no content id.
 */
package app.library.details

import androidx.lifecycle.viewModelScope
import com.telvatix.elibrary.android.features.library.details.PodcastDetailsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PodcastDownloadTrigger(
    private val activity: PodcastDetailsActivity
) : () -> Unit {

    override fun invoke() {

        activity.podcast?.also {

            val contentId = it.contentId
            contentId?.also {

                val viewModel = activity.podcastDetailsVm
                viewModel.viewModelScope.launch(Dispatchers.IO) {

                    AddPodcastLicenseJob(viewModel, it).run()

                }
            }
        }
    }
}
