/*
 * Reacts to a podcast list response by pushing the view model's current podcasts into the adapter
 * on success, or toasting its message otherwise; a null response is ignored.
 */
package app.podcast

import api.response.ListPodcastsResponse
import app.media.showToast
import com.telvatix.elibrary.android.features.library.client.podcast.PodcastListActivity

class PodcastErrorObserver(private val activity: PodcastListActivity) : (ListPodcastsResponse?) -> Unit {

    override fun invoke(p1: ListPodcastsResponse?) {
        p1?.let {
            // A null status counts as failure and takes the message branch.
            if (p1.status == true)
            {
                activity.podcastListVm.podcasts.value?.let { podcasts ->
                    activity.podcastListAdapter.updateItems(podcasts)
                }
            }
            else
            {
                p1.message?.let { activity.showToast(it) }
            }
        }
    }
}
