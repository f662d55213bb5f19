package app.main

import app.belnotra.resetAppData
import com.telvatix.elibrary.android.features.main.MainActivity

/**
 * Resets the app data of the main activity.
 */
internal class RefreshMainScreen(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        // OpenAfterValidCheck uses this as the action gated behind runIfValid.
        activity.resetAppData()
    }
}
