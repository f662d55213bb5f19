package app.library.details

import androidx.lifecycle.viewModelScope
import com.telvatix.elibrary.android.features.library.details.VideoDetailsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoDetailsFetchAction(val activity: VideoDetailsActivity): () -> Unit{
    override fun invoke() {
        activity.contentDetails?.let { details ->
            val contentId = details.contentId
            // Nothing happens without loaded details or a content id.
            if (contentId != null) {
                val videoDetailsVm = activity.videoDetailsVm
                // AddVideoCoroutine runs on the IO dispatcher in the view model scope, so it is cancelled
                // when the view model is cleared.
                videoDetailsVm.viewModelScope.launch(Dispatchers.IO) {
                    AddVideoCoroutine(
                        contentId,
                        videoDetailsVm
                    )
                }
            }
        }
    }
}
