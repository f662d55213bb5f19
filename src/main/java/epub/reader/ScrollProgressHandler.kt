package epub.reader

import app.extensions.getCurrentFragment
import com.melnetec.ebookreader.epub.EpubActivity
import kotlin.math.roundToInt

class ScrollProgressHandler(private val activity: EpubActivity) : (Int, Boolean) -> Unit {
        override fun invoke(progress: Int, fromUser: Boolean) {
            // This will be called when the seek bar's value changes.
            activity.isUserSeeking = fromUser
            if (activity.isUserSeeking) {
                // Caps progress at the seek bar max, and uses 1 when the bar or its max is
                // missing.
                var boundedProgress =
                    if (progress > (activity.progressSeekBar?.max?.roundToInt() ?: 1)) activity.progressSeekBar?.max?.roundToInt() ?: 1 else progress

                // only set progress if user is moving SeekBar!

                if (activity.epubSettings.isScrollMode()) {
                    // Scroll mode takes a fraction, so progress 50 becomes 0.5.
                    val adeProgress: Double = boundedProgress.toDouble() * 0.01

                    activity.getCurrentFragment()?.K0()
                        ?.b(adeProgress)
                } else {
                    // Paged mode takes a zero-based position, so progress 1 maps to 0.
                    val position: Int = boundedProgress - 1
                    activity.getCurrentFragment()?.K0()
                        ?.j(position, 0, false)
                }
            }
        }

}
