/*
 * Opens the system settings screen through the activity's locationPermissionLauncher, with no
 * launch options, as a no-argument callback.
 */
package app.main

import android.content.Intent
import android.provider.Settings
import com.telvatix.elibrary.android.features.main.MainActivity

class OpenSettingsAction(private val activity: MainActivity) : Function0<Unit> {
    override operator fun invoke() {
        activity.locationPermissionLauncher.launch(
            Intent(Settings.ACTION_SETTINGS),
            null
        )
    }
}
