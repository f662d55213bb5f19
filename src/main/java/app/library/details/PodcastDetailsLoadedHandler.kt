/*
 * Reacts to a true loaded flag by clicking the rental state button in code and then clearing the
 * view model's rental check on the main dispatcher; false does nothing.
 */
package app.library.details

import androidx.lifecycle.viewModelScope
import com.telvatix.elibrary.android.features.library.details.PodcastDetailsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PodcastDetailsLoadedHandler(
    private val activity: PodcastDetailsActivity,
    private val viewModel: PodcastDetailsViewModel
) : (Boolean) -> Unit {
    override fun invoke(isLoaded: Boolean) {
        if (isLoaded) {
            activity.binding.btnRentalState.performClick()
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                viewModel.clearCheckingRentalState()
            }

        }
    }
}
