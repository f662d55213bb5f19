package app.main

import com.telvatix.elibrary.android.features.main.MainActivity

/**
 * Shows the progress indicator, then runs the callback.
 */
internal class RunThenCallback(
    private val activity: MainActivity,
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The callback runs whether or not the progress was actually shown.
        activity.showProgressIfNotHome()
        callback()
    }
}
