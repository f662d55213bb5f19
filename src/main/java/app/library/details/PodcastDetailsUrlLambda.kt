/*
 * A function object that stores a resolved URL on its episode and then starts the activity's
 * playback service with that episode.
 */
package app.library.details

import app.content2.Episode
import com.telvatix.elibrary.android.features.library.details.PodcastDetailsActivity

class PodcastDetailsUrlLambda(
    private val podcastEpisode: Episode,
    private val detailsActivity: PodcastDetailsActivity
) : (String) -> Unit {
    override fun invoke(url: String) {
        podcastEpisode.url = url
        detailsActivity.startPlaybackService(podcastEpisode)
    }
}
