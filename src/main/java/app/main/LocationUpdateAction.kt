/*
 * Requests a QR-code token for the stored prefix and token using the activity's last location.
 * Nothing happens when no location is available.
 */
package app.main

import android.location.Location
import com.telvatix.elibrary.android.features.main.MainActivity

class LocationUpdateAction(
    private val activity: MainActivity,
    private val clientPrefix: String,
    private val token: String
) : () -> Unit {
    override fun invoke() {
        val mainVm = activity.mainVm
        val loc: Location? = activity.lastLocation
        if (loc != null) {
            mainVm.getQRCodeToken(clientPrefix, token, loc)
        }
    }
}
