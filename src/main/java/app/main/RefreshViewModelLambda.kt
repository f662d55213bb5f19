package app.main

import com.telvatix.elibrary.android.features.main.MainActivity

/**
 * Calls the view model's refresh with its default arguments.
 */
internal class RefreshViewModelLambda(val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        // mainVm is read at each call, so the activity's current view model is refreshed.
        activity.mainVm.refreshToken()
    }
}
