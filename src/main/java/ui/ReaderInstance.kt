/*
 * Finishes the EpubActivity found in EpubActivity.X, unless there is none, it is this same
 * activity, or it is already finishing.
 */
package ui

import com.melnetec.ebookreader.epub.EpubActivity

/** Only one reader stays open: a new one closes the reader that was open before it. */
fun EpubActivity.enforceSingleReaderInstance() {
    val previous = EpubActivity.X
    if (previous != null && previous !== this && !previous.isFinishing) {
        previous.finish()
    }
}
