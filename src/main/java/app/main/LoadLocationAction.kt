/*
 * Action that asks the activity to load its location and content.
 */
package app.main

import com.telvatix.elibrary.android.features.main.MainActivity

private class LoadLocationAction(
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        activity.loadLocationAndContent()
    }
}
