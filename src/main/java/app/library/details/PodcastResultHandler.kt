/*
 * Callback that calls DimensionUtils.handleError with a PodcastActivityAction only when
 * StringUtils.isErrorCode accepts the response's errorCode; a null response or errorCode does
 * nothing.
 */
package app.library.details

import app.media.StringUtils
import app.models.StatusResponse
import com.telvatix.elibrary.android.features.library.details.PodcastDetailsActivity
import app.util.DimensionUtils

class PodcastResultHandler(private val activity: PodcastDetailsActivity) :
    (StatusResponse?) -> Unit {

    override fun invoke(model: StatusResponse?) {
        if (model?.errorCode?.let { StringUtils.isErrorCode(it) } == true) {
            DimensionUtils.handleError(activity, PodcastActivityAction(activity))
        }
    }

}
