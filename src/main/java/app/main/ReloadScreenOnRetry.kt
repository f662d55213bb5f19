package app.main

import app.belnotra.resetAppData
import com.telvatix.elibrary.android.features.main.MainActivity

/**
 * Resets the app data of the main activity.
 */
internal class ReloadScreenOnRetry(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        // ShowErrorDialog passes this to its dismiss callback, so dismissing the dialog triggers
        // the reset.
        activity.resetAppData()
    }
}
