/*
 * Forwards connectivity changes for a registered network to the main view model as ONLINE or
 * OFFLINE. When a network is lost, it also warns the user that there is no internet access.
 */
package app.main

import android.net.ConnectivityManager
import android.net.Network
import app.media.showToast
import app.model.NetworkState
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.main.MainActivity

class NetworkStateCallback(private val activity: MainActivity) : ConnectivityManager.NetworkCallback() {
    
    override fun onAvailable(network: Network) {
        activity.mainVm.updateNetworkState(NetworkState.ONLINE)
    }

    override fun onLost(network: Network) {
        activity.showToast(stringId = R.string.Notification_NoInternetAccess)
        activity.mainVm.updateNetworkState(NetworkState.OFFLINE)
    }
    
}
