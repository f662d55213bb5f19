/*
 * Handles seek bar changes in the reader and moves the current page's web view to the chosen
 * place, but only for changes made by the user. In scroll mode the progress becomes a fraction of
 * the document; otherwise it becomes a zero-based page index.
 */
package epub.reader

import app.extensions.getCurrentFragment
import com.melnetec.ebookreader.epub.EpubActivity
import kotlin.math.roundToInt

class ScrollProgressHandler(private val activity: EpubActivity) : (Int, Boolean) -> Unit {
        override fun invoke(progress: Int, fromUser: Boolean) {
            // This will be called when the seek bar's value changes.
            activity.isSeeking = fromUser
            if (activity.isSeeking) {
                // Progress above the seek bar's rounded max is clamped to that max, and 1 is used
                // when there is no seek bar or max. For example, max 10.4 and progress 15 give 10.
                var boundedProgress =
                    if (progress > (activity.seekBarPageIndex?.max?.roundToInt() ?: 1)) activity.seekBarPageIndex?.max?.roundToInt() ?: 1 else progress

                // only set progress if user is moving SeekBar!

                if (activity.epubSettings.isScrollMode()) {
                    // Progress is treated as a percentage, so 50 gives 0.5.
                    val adeProgress: Double = boundedProgress.toDouble() * 0.01

                    activity.getCurrentFragment()?.webView
                        ?.scrollToPosition(adeProgress)
                } else {
                    // Subtracting 1 makes progress 1 select item 0.
                    val position: Int = boundedProgress - 1
                    activity.getCurrentFragment()?.webView
                        ?.setCurrentItem(position, false)
                }
            }
        }

}
