package app.library.details

import android.text.TextUtils
import androidx.core.content.res.ResourcesCompat
import app.notify.PlaybackPrefs
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.library.details.PodcastDetailsSheet

/**
 * Playback-state callback of a [PodcastDetailsSheet].
 *
 * Does nothing unless the active episode id equals [PodcastDetailsSheet.episode]'s id.
 *  - When [isPlaying]: marks the episode as "Rented", shows the pause icon
 *    (tinted) and lets the episode title scroll as a marquee.
 *  - Else: shows the play icon (tinted) and shows the title as a single
 *    ellipsized line.
 */
class PlayerControlsUpdater(
    private val fragment: PodcastDetailsSheet,
) : (Boolean?) -> Unit {

    override fun invoke(isPlaying: Boolean?) {
        val context   = fragment.requireContext()
        // Callbacks for any other episode leave this sheet's controls untouched.
        if (PlaybackPrefs.getActiveEpisodeId(context) !=
            fragment.episode.episodeId) {
            return
        }
        // isPlaying must be non-null here.
        if (isPlaying!!) {
            fragment.episode.rentalStatus = "Rented"
            val pauseIcon = ResourcesCompat
                .getDrawable(fragment.resources, R.drawable.ic_player_pause, null)
            fragment.binding.btnTogglePlay.let {
                it.setImageDrawable(pauseIcon)
                // The color filter sits on the drawable object, so it has to be applied after the
                // new drawable is set.
                it.drawable.setColorFilter(fragment.tintFilter)
            }
            fragment.binding!!.txtEpTitle.let {
                // A marquee scrolls only for a single-line, horizontally scrolling view that is
                // selected.
                it.setEllipsize(TextUtils.TruncateAt.MARQUEE)
                it.setHorizontallyScrolling(true)
                it.isSingleLine = true
                // Selecting the view starts the marquee.
                it.isSelected = true
            }
        } else {
            val playIcon = ResourcesCompat
                .getDrawable(fragment.resources, R.drawable.ic_podcast_play, null)
            fragment.binding.btnTogglePlay.let {
                it.setImageDrawable(playIcon)
                it.drawable.setColorFilter(fragment.tintFilter)
            }
            fragment.binding!!.txtEpTitle.let {
                it.setEllipsize(TextUtils.TruncateAt.END)
                it.setHorizontallyScrolling(false)
                it.isSingleLine = true
                // Deselecting stops any running marquee, and the title falls back to an end
                // ellipsis.
                it.isSelected = false
            }
        }
    }
}
