/*
 * UI dispatch gated on the activity's lifecycle. The check runs at call time, so a block already
 * posted still runs if finishing starts later.
 */
package app.belnotra

import android.app.Activity

/** Runs [block] on the UI thread while the activity is still alive; a finishing one skips it. */
fun Activity.runOnActivity(block: () -> Unit) {
    if (!isFinishing && !isDestroyed) runOnUiThread(block)
}
