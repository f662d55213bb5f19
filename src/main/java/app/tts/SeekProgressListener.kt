/*
 * Reports a user's drag on the percentage seek bar. onSeeking records whether the latest move came
 * from the user, and onStopTrackingTouch acts only on such moves, updating the sheet and its event
 * listener.
 */
package app.tts

import app.views.TtsBinding
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

class SeekProgressListener(
    private val bottomSheet: TtsBottomSheet,
    private val binding: TtsBinding,
) : OnSeekChangeListener {
    var fromUser = false

    override fun onSeeking(seekParams: SeekParams?) {
        fromUser = seekParams?.fromUser ?: false
    }

    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
        if (seekBar == null || !fromUser) return

        // Clamps to 0–100. For example, 130 becomes 100, -4 becomes 0, and 42 stays 42.
        val progress = if (seekBar.progress < 100) {
            if (seekBar.progress <= 0) 0 else seekBar.progress.toInt()
        } else {
            100
        }

        bottomSheet.showLoadingControls()
        binding.progressText.text = "$progress%"
        bottomSheet.ttsEventListener.onTtsProgressChanged(progress)
    }
}
