/*
 * Action that triggers the activity's location-and-content load when invoked.
 */
package app.main

import com.telvatix.elibrary.android.features.main.MainActivity

private class LoadLocationAndContentAction(
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        activity.loadLocationAndContent()
    }
}
