/*
 * Routes a boolean to the activity: true calls showProgressIfNotHome, false calls hideProgress.
 */
package app.main

import com.telvatix.elibrary.android.features.main.MainActivity

class BooleanResultHandler(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        if (b) {
            activity.showProgressIfNotHome()
        } else {
            activity.hideProgress()
        }
    }
}
