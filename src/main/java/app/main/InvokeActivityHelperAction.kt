/*
 * Wraps the activity's resetAppData as a no-argument function to pass as a callback.
 */
package app.main

import app.belnotra.resetAppData
import com.telvatix.elibrary.android.features.main.MainActivity

class InvokeActivityHelperAction(private val activity: MainActivity) : Function0<Unit> {
    override operator fun invoke() {
        activity.resetAppData()
    }
}
