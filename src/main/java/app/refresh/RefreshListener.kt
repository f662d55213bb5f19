/*
 * Empties the active devices adapter with a matching removal notice and turns on loading. It then
 * runs GetActiveDevicesAction on the IO dispatcher in the settings view model's scope.
 */
package app.refresh

import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.settings.GetActiveDevicesAction
import com.telvatix.elibrary.android.features.settings.ActiveDevicesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Pull-to-refresh on the active devices: the list is emptied so that DeviceListHandler fills it
 * again from the devices the server now holds.
 */
class RefreshListener(private val activity: ActiveDevicesActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // The size is read before clearing, so the removal notice covers exactly the rows that
        // were shown. For example, 3 shown rows give notifyItemRangeRemoved(0, 3).
        val count = activity.activedevices.items.size
        activity.activedevices.items.clear()
        activity.activedevices.notifyItemRangeRemoved(0, count)
        val viewModel = activity.settingsVm
        viewModel.loading.value = true
        viewModel.viewModelScope.launch(Dispatchers.IO) { GetActiveDevicesAction(viewModel).run() }
    }
}
