/*
 * Every result triggers the reload, whatever its code. The isAdded check makes a result that
 * arrives after the fragment has left its activity do nothing.
 */
package app.common

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.settings.SettingsFragment

/**
 * Back from the waiting list: the list may have changed there (a booking cancelled or borrowed),
 * so the settings tab loads it again.
 */
class WaitingListResultHandler(private val fragment: SettingsFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (fragment.isAdded) fragment.settingsVm.listWaiting()
    }
}
