/*
 * Updates a podcast details sheet's position text and seek bar from playback progress. Ticks for
 * any episode other than the one the sheet shows are ignored. The active episode id comes from
 * PlaybackPrefs, and the duration comes from its live value.
 */
package app.library.details

import app.notify.PlaybackPrefs
import app.util.DimensionUtils
import com.google.android.gms.internal.measurement.j6_2
import com.telvatix.elibrary.android.features.library.details.PodcastDetailsSheet

class ProgressUpdateHandler(
    private val detailsFragment: PodcastDetailsSheet
) : Function1<Long, Unit> {

    override fun invoke(currentMs: Long) {
        val ctx = detailsFragment.requireContext()
        val activeId = PlaybackPrefs.getActiveEpisodeId(ctx)

        // Update only when this fragment/episode is the one playing
        if (activeId != detailsFragment.episode.episodeId) return

        // Live position text
        detailsFragment.binding.txtPlayerDuration.text = j6_2.r(currentMs)

        // keep seekbar in sync
        val durationMs = PlaybackPrefs.durationLive.value ?: 0L
        // With no known duration (null becomes 0), the seek bar is left alone, which also avoids
        // dividing by zero.
        if (durationMs > 0) {
            val progressFraction = currentMs.toFloat() / durationMs.toFloat()
            // Skip while the user drags the seek bar or the sheet is detached. Example: 30000 ms
            // of 120000 ms gives 0.25, so 25 is passed to toPercent.
            if (!detailsFragment.isAdded || detailsFragment.isTrackingTouch) return
            detailsFragment.binding.seekBarPodcastProgress.progress = DimensionUtils.toPercent(progressFraction * 100)
        }
    }
}
