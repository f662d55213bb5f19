/*
 * Narrows the IndicatorSeekBar listener to one function. Only onSeeking reaches the handler,
 * passing the progress and the from-user flag, while touch start and stop do nothing. The handler
 * therefore sees values but never the start or end of a gesture.
 */
package seekbar

import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

/** Hands each move of a seek bar (its progress and whether the user made it) to the handler. */
class SeekChangeListener(private val handler: (Int, Boolean) -> Unit) : OnSeekChangeListener {
    override fun onSeeking(seekParams: SeekParams) {
        handler(seekParams.progress, seekParams.fromUser)
    }

    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {}

    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {}
}
