/*
 * Going through the dispatcher runs any enabled back callbacks first. Only when none is enabled
 * does it fall back to the activity's default back handling.
 */
package app.history

import android.view.View
import com.telvatix.elibrary.android.features.history.HistoryActivity

/**
 * The history toolbar's back button: kind 0 leaves the screen the way the back key does.
 */
class HistoryClickListener(private val kind: Int, private val activity: HistoryActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
