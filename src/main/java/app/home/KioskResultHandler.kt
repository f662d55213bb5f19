/*
 * Ends the session after the logout page succeeds by running the main view model's logout on the
 * IO dispatcher.
 */
package app.home

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import app.settings.SettingsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Result of the SSO logout page: once it reached the redirect URL (RESULT_OK), the session ends
 * here as a plain logout does.
 */
class KioskResultHandler(private val fragment: SettingsFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val mainVm = fragment.mainVm
            // Launched in the view model's scope, so it runs until done unless that view model is
            // cleared.
            mainVm.viewModelScope.launch(Dispatchers.IO) { mainVm.logout() }
        }
    }
}
