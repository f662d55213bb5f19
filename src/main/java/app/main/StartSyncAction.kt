package app.main

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.viewModelScope
import com.telvatix.elibrary.android.features.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.session.SessionPrefs

/**
 * An action that shows the progress bar and starts checking for an updated client list,
 * unless the user is anonymous or a guest.
 *
 * @param activity The [MainActivity] instance.
 * @param urlPackage The user's URL package.
 */
private class StartSyncAction(
    private val activity: MainActivity,
    private val urlPackage: String
) : () -> Unit {
    /**
     * Anonymous and guest users get nothing: no progress bar and no check.
     */
    override fun invoke() {
        if (!SessionPrefs.isAnonymousUser() && !SessionPrefs.isGuest()) {
            val binding = activity.binding
            (binding.titleText as ProgressBar).visibility = View.VISIBLE
            val mainVm = activity.mainVm
            val handler = ClientCheckResponseHandler(activity, urlPackage)

            // Skip the check while one is already running.
            if (mainVm.isInitializing.value != true) {
                // The progress bar is shown even when a check is already running and no new one is
                // launched. Work runs on IO inside viewModelScope.
                mainVm.viewModelScope.launch(Dispatchers.IO) {
                    mainVm.getRegisteredClientsForTask { it?.let(handler) }
                }
            }
        }
    }

}
