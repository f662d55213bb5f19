/*
 * Maps a nullable loading flag to progress: true shows it, false hides it, and null leaves the
 * indicator unchanged.
 */
package app.main

import com.telvatix.elibrary.android.features.main.MainActivity

class MainActivityBooleanCallback(val activity: MainActivity) : (Boolean?) -> Unit {
    override fun invoke(isLoading: Boolean?) {
        if (isLoading == true) {
            activity.showProgressIfNotHome()
        } else if (isLoading == false) {
            activity.hideProgress()
        }
    }
}
