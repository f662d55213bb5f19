/*
 * Resume action for the podcast screen: restores saved playback when preferences mark this podcast
 * as last active, otherwise opens and plays the episode with the smallest duration.
 */
package app.library.details

import app.notify.PlaybackPrefs
import com.telvatix.elibrary.android.features.library.details.PodcastDetailsActivity

class PodcastResumeLambda(
    private val activity: PodcastDetailsActivity
) : () -> Unit {

    override fun invoke() {

        val lastActive =
            PlaybackPrefs.getActiveContentId(activity)

        if (lastActive == activity.podcast?.contentId) {
            activity.restorePlaybackState()
            return
        }

        val episodes = activity.podcast?.episodes
            ?: return

        // Null entries rank as zero duration; if one of them wins, nothing is played.
        val oldest = episodes.minByOrNull {
            it?.duration() ?: 0L
        } ?: return

        activity.showEpisodeSheet(
            oldest,
            false
        )

        activity.onPlayClick(oldest)
    }
}
