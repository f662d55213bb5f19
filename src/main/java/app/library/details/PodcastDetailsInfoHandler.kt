/*
 * Applies a content details response to the podcast details screen. On success it stores and binds
 * the converted model, then builds the episode list with the sample chapter first and attaches it
 * to the recycler. After a reload it restores the play-state UI from saved preferences. Otherwise
 * a rented podcast triggers the rental button. On failure it either runs the shared error handler
 * or shows the error code.
 */
package app.library.details

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.telvatix.elibrary.android.features.library.details.EpisodeAdapter
import com.telvatix.elibrary.android.features.library.details.PodcastDetailsActivity
import app.content2.Episode
import app.util.DimensionUtils
import api.response.ContentDetailsResponse
import app.notify.PlaybackPrefs
import app.media.StringUtils
import app.media.showToast

class PodcastDetailsInfoHandler(private val activity: PodcastDetailsActivity) : (ContentDetailsResponse?) -> Unit {
    override fun invoke(response: ContentDetailsResponse?) {
        if (response?.status == true) {
            response.data?.toContentModel()?.let { model ->
                activity.podcast = model
                activity.bindPodcast()
                val episodes = activity.podcast!!.episodes ?: emptyList()
                // The recycler is hidden only when there are no episodes and the sample chapter
                // title is missing or empty. Nothing here makes it visible again.
                if (episodes.isEmpty() && activity.podcast!!.sampleChapter?.title.orEmpty().isEmpty()) {
                    activity.binding.recyclerEpisode.visibility = View.GONE
                }
                val list = ArrayList<Episode>()
                if (activity.podcast != null) {
                    if (activity.podcast!!.episodes != null) {
                        list.addAll(activity.podcast!!.episodes!!.filterNotNull())
                    }
                }
                // Each episode copies the podcast's rentalStatus, or an empty string when that is
                // null.
                for (episode in list) episode.parentRentalStatus = activity.podcast?.rentalStatus.orEmpty()
                // The sample chapter is inserted after the loop, so it gets no parentRentalStatus
                // here. For example, 3 episodes plus a sample give 4 rows, with the sample at
                // position 0.
                activity.podcast?.sampleChapter?.let { list.add(0, it) }
                activity.episodeAdapter = EpisodeAdapter(list, activity)
                activity.binding.recyclerEpisode.apply {
                    adapter = activity.episodeAdapter
                    layoutManager = LinearLayoutManager(context)
                }
                // Restore the playback state of the active episode after a reload
                if (activity.reloadPending) {
                    // Any failure while reading the preference is treated as not playing.
                    val isActuallyPlaying = try {
                        activity.getSharedPreferences(
                            "playback-service-settings-preference", Context.MODE_PRIVATE
                        ).getBoolean("pref-playing-state", false)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        false
                    }
                    activity.updateRentButtonLabels(isActuallyPlaying)
                    val activeEpisodeId = PlaybackPrefs.getActiveEpisodeId(activity)
                    // Only regular episodes are searched, not the sample chapter. If none matches,
                    // the rented state and play/pause icon are left unchanged.
                    val activeEpisode =
                        activity.podcast?.episodes?.find { it?.episodeId == activeEpisodeId }
                    if (activeEpisode != null) {
                        activity.showRentedState(activeEpisode)
                        activity.updatePlayPauseIcon(isActuallyPlaying)
                    }
                } else if (activity.podcast?.rentalStatus == "Rented") {
                    // The button's click listener runs as if it had been tapped.
                    activity.binding.btnRentalState.performClick()
                }
                // Clearing the flag after either branch makes the next response take the
                // non-reload path.
                activity.reloadPending = false
            }
        } else {
            // If the message parses as true, the shared error handler runs. Otherwise the error
            // code is shown.
            if (response?.message?.let { StringUtils.parseBoolean(it) } == true) {
                DimensionUtils.handleError(activity, PodcastDetailsAccessHandler(activity))
            } else {
                response?.errorCode?.let { activity.showToast(it) }
            }
        }
    }
}
