/*
 * Maps a Boolean state to progress calls: true calls showProgressIfNotHome, false calls
 * hideProgress, and null fails the non-null assertion.
 */
package app.main

import com.telvatix.elibrary.android.features.main.MainActivity

class AuthStateHandler(
    private val activity: MainActivity
) : (Boolean?) -> Unit {
    override fun invoke(it: Boolean?) {
        if (it!!) activity.showProgressIfNotHome() else activity.hideProgress()
    }
}
