/*
 * run only forwards to the activity's idleTimeoutFn, on whichever thread executes the runnable.
 */
package reader

import com.melnetec.ebookreader.epub.EpubActivity

/** The reader has been idle for the detection delay: it asks whether the user is still reading. */
class DetectionTimeoutRunnable(private val activity: EpubActivity) : Runnable {
    override fun run() {
        activity.idleTimeoutFn()
    }
}
