/*
 * Opens the system location settings screen from the onboarding activity when invoked as a
 * no-argument callback.
 */
package app.onboarding2

import android.content.Intent
import android.provider.Settings
import com.telvatix.elibrary.android.features.onboarding.OnboardingActivity

/**
 * Action to open location settings.
 */
class OpenLocationSettingsAction(private val activity: OnboardingActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
