/*
 * Behaves the same as OpenSettingsAction; StoragePermissionResultHandler hands it to the dialog on
 * SDK versions below N.
 */
package app.main

import android.content.Intent
import android.provider.Settings
import com.telvatix.elibrary.android.features.main.MainActivity

class OpenSettingsFallbackAction(private val activity: MainActivity) : Function0<Unit> {
    override operator fun invoke() {
        activity.locationPermissionLauncher.launch(
            Intent(Settings.ACTION_SETTINGS),
            null
        )
    }
}
