/*
 * Turns a posted Boolean into the activity's progress indicator: true shows it, false hides it.
 */
package app.main

import com.telvatix.elibrary.android.features.main.MainActivity

private class BooleanResultHandler2(private val activity: MainActivity) : (Any?) -> Unit {
    override fun invoke(r: Any?) {
        (r as Boolean).let {
            if (it) {
                activity.showProgress()
            } else {
                activity.hideProgress()
            }
        }
    }

}
