/*
 * On a granted storage permission, refreshes the token when the view model reports ONLINE, and
 * otherwise shows the force-online dialog with a settings-opening action. A denied result does
 * nothing. The two SDK branches differ only in that action: OpenSettingsAction from API N on,
 * OpenSettingsFallbackAction below it.
 */
package app.main

import android.os.Build
import app.belnotra.DialogUtils
import app.model.NetworkState
import com.telvatix.elibrary.android.features.main.MainActivity

class StoragePermissionResultHandler(private val activity: MainActivity) : Function1<Boolean,Unit> {
    override operator fun invoke(isGranted: Boolean) {
        if (isGranted) {
            val isUnlocked =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

            if (isUnlocked) {
                // Any state other than ONLINE counts as offline, including null before the first
                // updateNetworkState.
                if (activity.mainVm.networkState.value == NetworkState.ONLINE) {

                    activity.mainVm.refreshToken()

                } else {

                    DialogUtils.showForceOnlineDialog(
                        activity,
                        OpenSettingsAction(activity)
                    )
                }
            } else {
                if (activity.mainVm.networkState.value == NetworkState.ONLINE) {

                    activity.mainVm.refreshToken()

                } else {

                    DialogUtils.showForceOnlineDialog(
                        activity,
                        OpenSettingsFallbackAction(activity)
                    )
                }
            }
        }
    }
}
