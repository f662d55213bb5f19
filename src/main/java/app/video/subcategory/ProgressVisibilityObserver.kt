/*
 * Serves as a loading callback: it shows the activity's progress bar while loading is true and
 * sets it to GONE otherwise, so the bar takes no layout space when hidden.
 */
package app.video.subcategory

import android.view.View
import com.telvatix.elibrary.android.features.library.client.video.VideoListActivity

class ProgressVisibilityObserver(private val activity: VideoListActivity): (Boolean) -> Unit {

    override fun invoke(isLoading: Boolean) {
        if (isLoading) {
            activity.binding.progressBar.visibility = View.VISIBLE
        } else {
            activity.binding.progressBar.visibility = View.GONE
        }
    }
}
