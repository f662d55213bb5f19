package epub.reader

import com.melnetec.ebookreader.epub.EpubActivity
import kotlin.math.roundToInt

class ReadingProgressHandler(private val activity: EpubActivity) : (List<Any?>) -> Unit {
    override fun invoke(linkIds: List<Any?>) {
        // The list itself is not used

        val prog = (activity.progressValue * 100).roundToInt()
        // progressValue is a fraction, so 0.42 gives 42. Results outside 0 to 100 are ignored.
        if ((prog <= 100) && (prog >= 0)) activity.updateBookmarkIcon(prog)

    }
}
