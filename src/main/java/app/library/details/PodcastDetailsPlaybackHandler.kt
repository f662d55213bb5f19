/*
 * Handles the result of adding a license for podcast content. On success it sets the add-book
 * flag, shows a media-added toast unless the bottom sheet is expanded, and starts
 * podcastLicenseAddJob. On failure it either routes to the shared error handler with a reset-data
 * action or shows the error code.
 */
package app.library.details

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.library.details.PodcastDetailsActivity
import kotlinx.coroutines.CoroutineScope
import app.util.DimensionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import api.response.AddLicenseResponse
import app.files.SessionUtils
import app.media.StringUtils
import app.media.showToast

class PodcastDetailsPlaybackHandler(private val activity: PodcastDetailsActivity) : (AddLicenseResponse?) -> Unit {
    override fun invoke(response: AddLicenseResponse?) {
        if (response?.status == true) {
            val contentId = response.data?.license?.contentId
            SessionUtils.setAddBookFlag(true)
            // A null bottom sheet gives a null state, which is not STATE_EXPANDED, so the toast is
            // shown.
            val behaviour = activity.bottomSheet?.behavior?.state
            if (behaviour != BottomSheetBehavior.STATE_EXPANDED) activity.showToast(stringId = R.string.Book_ModalMediaAdded)
            // The job uses its own scope, so the activity's lifecycle does not cancel it.
            // contentId may be null here.
            CoroutineScope(Dispatchers.IO).launch { podcastLicenseAddJob(contentId, activity) }
        } else {
            if (response?.message?.let { StringUtils.parseBoolean(it) } == true) {
                DimensionUtils.handleError(activity, PodcastDetailsRefreshAction(activity))
            } else {
                response?.errorCode?.let { activity.showToast(it) }
            }
        }
    }
}
