/*
 * Turns ConnectivityManager network events into ONLINE and OFFLINE states on the category view
 * model.
 */
package app.library.category

import android.net.ConnectivityManager
import android.net.Network
import app.model.NetworkState
import com.telvatix.elibrary.android.features.library.category.CategoryActivity

/**
 * Reports the device's connection to the category screen's view model.
 */
class CategoryNetworkCallback(private val activity: CategoryActivity) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        activity.categoryVm.updateNetworkState(NetworkState.ONLINE)
    }

    /**
     * Reports OFFLINE for each lost network without checking whether another is still connected.
     */
    override fun onLost(network: Network) {
        activity.categoryVm.updateNetworkState(NetworkState.OFFLINE)
    }
}
