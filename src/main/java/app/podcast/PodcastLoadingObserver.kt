/*
 * Toggles the activity's progress bar from the loading flag: VISIBLE while true, GONE otherwise so
 * it takes no space; the flag must be non-null.
 */
package app.podcast

import android.view.View
import com.telvatix.elibrary.android.features.library.client.podcast.PodcastListActivity

class PodcastLoadingObserver(private val activity: PodcastListActivity) : (Boolean?) -> Unit {

    override fun invoke(p1: Boolean?) {
        if (p1!!) {
            activity.binding.progressBar.visibility = View.VISIBLE
        }
        else {
            activity.binding.progressBar.visibility = View.GONE
        }
    }
}
