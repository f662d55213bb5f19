/*
 * Exposes the activity's resetAppData as a no-argument function for callback use.
 */
package app.main

import app.belnotra.resetAppData
import com.telvatix.elibrary.android.features.main.MainActivity

class MainActivityRefreshAction(
    private val activity: MainActivity
) : () -> Unit {

    override fun invoke() {
        activity.resetAppData()
    }
}
