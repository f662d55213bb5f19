/*
 * Shows or hides the video loading spinner. Hiding uses GONE, so the spinner also gives up its
 * layout space.
 */
package app.library.details

import android.view.View
import com.telvatix.elibrary.android.features.library.details.VideoDetailsActivity

internal class VideoProgressVisibility(
    private val activity: VideoDetailsActivity
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        if (visible) {
            activity.binding.progressLoading.visibility = View.VISIBLE
        } else {
            activity.binding.progressLoading.visibility = View.GONE
        }
    }
}
