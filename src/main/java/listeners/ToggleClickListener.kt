/*
 * The click reads episode from the sheet at tap time, so the current episode is passed on. A sheet
 * without a listener makes the tap do nothing.
 */
package listeners

import android.view.View
import com.telvatix.elibrary.android.features.library.details.PodcastDetailsSheet

/**
 * The episode sheet's play button: hands the sheet's episode to the host screen, which plays it or,
 * when it is the active episode, toggles it.
 */
class ToggleClickListener(private val kind: Int, private val sheet: PodcastDetailsSheet) : View.OnClickListener {
    override fun onClick(v: View?) {
        sheet.listener?.onEpisodeSelected(sheet.episode)
    }
}
