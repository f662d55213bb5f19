/*
 * A click listener that hands the toolbar back tap to the activity's back dispatcher, so
 * registered back callbacks run just as they do for the system back key.
 */
package app.library.subcategory

import android.view.View
import androidx.activity.ComponentActivity

/**
 * The toolbar's back button of the client subcategory screen; it goes back as the system back does.
 */
class BackButtonListener(private val kind: Int, private val activity: ComponentActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
