/*
 * Reacts to a video list response. On success it passes the view model's current videos, not the
 * response body, to the adapter. On failure it shows the server message as a toast.
 */
package app.video.subcategory

import api.response.ListVideosResponse
import app.media.showToast
import com.telvatix.elibrary.android.features.library.client.video.VideoListActivity

class VideoListObserver(private val activity: VideoListActivity): (ListVideosResponse?) -> Unit {

    override fun invoke(res: ListVideosResponse?) {
        // A null response is ignored, so nothing is shown or updated.
        if (res != null) {
            // A null status counts as failure and falls through to the toast branch.
            if (res.status == true) {
                activity.videoListVm.videos.value?.also {
                    activity.videoListAdapter.updateItems(it)
                }
            } else {
                val error = res.message
                if (error != null) {
                    activity.showToast(error)
                }
            }
        }
    }
}
