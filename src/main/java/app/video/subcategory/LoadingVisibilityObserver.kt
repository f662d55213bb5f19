/*
 * Shows the activity's loading spinner while the observed value is true and removes it from the
 * layout otherwise.
 */
package app.video.subcategory

import android.view.View
import com.telvatix.elibrary.android.features.library.client.video.VideoSubcategoryActivity

class LoadingVisibilityObserver(private val activity: VideoSubcategoryActivity) : (Boolean?) -> Unit {
    override fun invoke(loading: Boolean?) {
        // GONE rather than INVISIBLE, so the spinner takes no space.
        if (loading!!) activity.binding.progressLoading.visibility = View.VISIBLE
        else activity.binding.progressLoading.visibility = View.GONE
    }
}
