/*
 * Asks the switch-library sheet for libraries near a location taken from the hosting MainActivity.
 */
package app.library

import android.view.View
import app.clientlist.SwitchProfileSheet
import com.telvatix.elibrary.android.features.main.MainActivity

/**
 * "Add library" on the switch-library sheet: lists the libraries near the host's last known
 * location (none known sends 0.0, 0.0).
 */
class LogoClickListener(
    private val kind: Int,
    private val sheet: SwitchProfileSheet
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A sheet hosted by any other activity, or not attached, also sends 0.0, 0.0.
        val location = (sheet.activity as? MainActivity)?.lastLocation
        sheet.updateLocation(location?.latitude ?: 0.0, location?.longitude ?: 0.0)
    }
}
