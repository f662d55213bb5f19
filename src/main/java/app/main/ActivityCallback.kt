/*
 * Wraps a MainActivity as a no-argument callback that resets the app's data when invoked.
 */
package app.main

import app.belnotra.resetAppData
import com.telvatix.elibrary.android.features.main.MainActivity

class ActivityCallback(private val activity: MainActivity) : Function0<Unit> {

    override fun invoke() {
        activity.resetAppData()
    }
    
}
