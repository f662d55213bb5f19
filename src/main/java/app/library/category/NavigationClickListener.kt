/*
 * Sends back-button taps for kinds 0 and 3 to the activity's back dispatcher; other kinds do
 * nothing.
 */
package app.library.category

import android.view.View
import androidx.activity.ComponentActivity

/**
 * Kind 0 (CategoriesActivity) and 3 (InformationActivity): the back button goes back.
 */
class NavigationClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // target must be a ComponentActivity here.
            0, 3 -> (target as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        }
    }
}
