/*
 * Syncs the podcast screen to a play state. If playback preferences name other content, only the
 * play/pause icon is reset to not playing. Otherwise highlights are cleared, and the labels,
 * episode state and icon follow the flag.
 */
package app.library.details

import app.notify.PlaybackPrefs
import com.google.gson.Gson
import com.telvatix.elibrary.android.features.library.details.PodcastDetailsActivity

class PodcastDetailsStateHandler(val activity: PodcastDetailsActivity) : (Boolean) -> Unit {
    override fun invoke(isPlaying: Boolean) {
        val activeId = PlaybackPrefs.getActiveContentId(activity)
        if (activeId != activity.podcast?.contentId) {
            activity.updatePlayPauseIcon(false)
            return
        }

        activity.clearEpisodeHighlights()
        activity.updateRentButtonLabels(isPlaying)
        activity.setActiveEpisodeState(isPlaying)
        activity.updatePlayPauseIcon(isPlaying)

        if (isPlaying) {
            activity.podcast?.let {
                try {
                    // While playing, the podcast is saved as JSON under a preference key; any
                    // serialization or write error is printed and ignored.
                    val json = Gson().toJson(it)
                    PlaybackPrefs.writeString(
                        activity,
                        "pref-pending-intent-placeholder",
                        json
                    )
                } catch (ignored: Throwable) {
                    ignored.printStackTrace()
                }
            }
        }
    }
}
