/*
 * Maps a loading flag to the email login screen's progress bar, showing it while true and removing
 * it from layout with GONE otherwise.
 */
package app.information

import android.view.View
import com.telvatix.elibrary.android.information.InformationEmailLoginActivity

class EmailLoginProgressObserver(
    private val activity: InformationEmailLoginActivity
) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        if (loading) {
            activity.binding.progressBar.visibility = View.VISIBLE
        } else {
            activity.binding.progressBar.visibility = View.GONE
        }
    }
}
