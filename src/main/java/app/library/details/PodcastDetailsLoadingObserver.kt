/*
 * Observes a loading flag: true shows the activity's progress indicator directly, while false
 * leaves hiding to the activity's hideLoading.
 */
package app.library.details

import android.view.View
import com.telvatix.elibrary.android.features.library.details.PodcastDetailsActivity

class PodcastDetailsLoadingObserver(val activity: PodcastDetailsActivity) : Function1<Boolean, Unit> {
    override fun invoke(isLoading: Boolean) {
if (isLoading) {
activity.binding.progressLoading.visibility = View.VISIBLE
} else {
activity.hideLoading()
}
    }
}
