/*
 * Routes toolbar taps through the activity's back dispatcher, so registered back callbacks run
 * before the activity's default back handling.
 */
package app.home

import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * A tap on a screen's toolbar goes back, as the system back does.
 */
class ToolbarClickListener(private val kind: Int, private val activity: AppCompatActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
