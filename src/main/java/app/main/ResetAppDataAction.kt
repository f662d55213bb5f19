/*
 * Action that resets the app data through the activity when invoked.
 */
package app.main

import com.telvatix.elibrary.android.features.main.MainActivity
import app.belnotra.resetAppData

private class ResetAppDataAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.resetAppData()
    }
}
