/*
 * An Activity extension that runs the callback at once when location is on. Otherwise it shows a
 * dialog whose given action opens the system location settings, with null passed as the dialog's
 * other action.
 */
package app.location

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import app.belnotra.DialogUtils
import app.media.isLocationEnabled

/**
 * Runs [onEnabled] when location services are on; otherwise offers the location settings.
 */
fun Activity.checkLocationEnabled(onEnabled: () -> Unit) {
    if (isLocationEnabled()) onEnabled()
    else DialogUtils.showLocationDialog(this, { startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }, null)
}
