/*
 * Loads video details for the activity's current content on the view model scope's IO dispatcher;
 * if there are no content details or no content id, nothing starts.
 */
package app.library.details

import androidx.lifecycle.viewModelScope
import com.telvatix.elibrary.android.features.library.details.VideoDetailsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoDetailsLoadLambda(
    private val activity: VideoDetailsActivity
) : () -> Unit {

    override fun invoke() {
        activity.contentDetails?.contentId?.let { contentId ->
            activity.videoDetailsVm.viewModelScope.launch(Dispatchers.IO) {
                activity.videoDetailsVm.loadVideoDetails(contentId)
            }
        }
    }
}
