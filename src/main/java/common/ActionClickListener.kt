/*
 * Sends a click through the activity's back dispatcher, the same path the system back gesture
 * takes.
 */
package common

import android.view.View
import androidx.activity.ComponentActivity

/**
 * The toolbar's back button on the video subcategory screen; it goes back as the system back does.
 */
class ActionClickListener(private val type: Int, private val activity: ComponentActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The dispatcher calls the most recently added enabled callback, or falls back to the
        // activity's default back handling if there is none.
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
