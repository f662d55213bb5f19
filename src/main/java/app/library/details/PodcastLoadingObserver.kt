/*
 * Handles a loading flag for the podcast screen: true shows the binding's progress indicator, and
 * false defers to the activity's hideLoading.
 */
package app.library.details

import android.view.View
import com.telvatix.elibrary.android.features.library.details.PodcastDetailsActivity

internal class PodcastLoadingObserver(private val activity: PodcastDetailsActivity) :
  ((Boolean) -> Unit) {
  override fun invoke(loading: Boolean) {
    if (loading)
      activity.binding.progressLoading.visibility = View.VISIBLE
    else
      activity.hideLoading()
  }

}
