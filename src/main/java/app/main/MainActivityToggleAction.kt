/*
 * Maps a loading flag onto the activity: true calls showProgressIfNotHome, false calls
 * hideProgress.
 */
package app.main

import com.telvatix.elibrary.android.features.main.MainActivity

class MainActivityToggleAction(private val activity: MainActivity) : Function1<Boolean,Unit> {
    override operator fun invoke(loading: Boolean) {
        if (loading) activity.showProgressIfNotHome() else activity.hideProgress()
    }
}
