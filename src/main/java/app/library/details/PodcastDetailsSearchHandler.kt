/*
 * For a completed id that differs from the shown podcast, refreshes the rental buttons from the
 * podcast's status and queue count, hides the rent controls and resets the episode state.
 */
package app.library.details

import com.telvatix.elibrary.android.features.library.details.PodcastDetailsActivity

class PodcastDetailsSearchHandler(val activity: PodcastDetailsActivity):(String)->Unit{
    override fun invoke(completedId: String) {
        if (completedId != activity.podcast?.contentId) {
            activity.podcast?.let { details ->
                details.rentalStatus?.let { status ->
                    val count = activity.podcast?.waitingQueue ?: 1
                    activity.updateRentalButtons(status, count.toString())
                }
            }
            activity.hideRentControls()
            // Failures here are printed and swallowed.
            try {
                activity.setActiveEpisodeState(false)
                activity.clearEpisodeHighlights()
            } catch (ignored: Throwable) {
                ignored.printStackTrace()
            }

        }
    }
}
