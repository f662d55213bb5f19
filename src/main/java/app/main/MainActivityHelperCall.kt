/*
 * Wraps the activity's resetAppData call as a no-argument function value for callbacks.
 */
package app.main

import app.belnotra.resetAppData
import com.telvatix.elibrary.android.features.main.MainActivity

internal class MainActivityHelperCall(val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.resetAppData()
    }
}
