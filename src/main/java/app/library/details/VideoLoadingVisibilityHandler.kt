/*
 * Shows or hides the video details loading spinner from a Boolean value.
 */
package app.library.details

import android.view.View
import com.telvatix.elibrary.android.features.library.details.VideoDetailsActivity

class VideoLoadingVisibilityHandler(private val activity: VideoDetailsActivity) : Function1<Boolean, Unit> {
    override fun invoke(value:Boolean) {
        // Hidden uses GONE, so the spinner takes no layout space.
        if(value) activity.binding.progressLoading.visibility = View.VISIBLE
        else activity.binding.progressLoading.visibility = View.GONE
    }
}
