/*
 * Passes each observed value straight to setProgressPercent, with no scaling or clamping.
 */
package app.tts

import androidx.lifecycle.Observer

/**
 * The view model's "volume" carries the chapter's speech progress in percent (the player sets 100
 * at the end of speech, the reader 0 on a new chapter): the sheet's percentage bar shows it.
 */
class VolumeObserver(private val sheet: TtsBottomSheet) : Observer<Float> {
    override fun onChanged(value: Float) {
        sheet.setProgressPercent(value)
    }
}
