package app.main

import com.telvatix.elibrary.android.features.main.MainActivity
import app.belnotra.resetAppData

/**
 * An action that resets the app data.
 */
private class ShowSyncErrorAction(
    private val activity: MainActivity,
) : () -> Unit {
    /**
     * Shows nothing itself. It only calls resetAppData.
     */
    override fun invoke() {
        activity.resetAppData()
    }
}
