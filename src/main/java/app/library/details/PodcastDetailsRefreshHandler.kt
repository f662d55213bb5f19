/*
 * When the active content id in playback preferences matches the shown podcast and the state is
 * true, hides the rent controls and clears the episode highlights.
 */
package app.library.details

import app.notify.PlaybackPrefs
import com.telvatix.elibrary.android.features.library.details.PodcastDetailsActivity

class PodcastDetailsRefreshHandler(val activity: PodcastDetailsActivity): (Boolean) -> Unit {
    override fun invoke(state: Boolean) {
        val activeId = PlaybackPrefs.getActiveContentId(activity)

        if (activeId == activity.podcast?.contentId) {
            if (state) {
                activity.hideRentControls()
                activity.clearEpisodeHighlights()

            }
        }
    }
}
