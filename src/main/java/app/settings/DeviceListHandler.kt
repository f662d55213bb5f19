/*
 * Fills the active-devices list from a successful response; otherwise it shows the server message
 * as a toast.
 */
package app.settings

import com.telvatix.elibrary.android.features.settings.ActiveDevicesActivity
import api.response.ActiveDevicesResponseModel
import app.media.showToast

class DeviceListHandler(private val activity: ActiveDevicesActivity) :
  Function1<ActiveDevicesResponseModel?, Unit> {
  override fun invoke(p1: ActiveDevicesResponseModel?) {
    p1?.run {
      if (status == true) {
        data?.devices?.run {
          // Devices are added only while the list is empty, so later responses never add duplicate
          // rows.
          if (activity.activedevices.items.isEmpty()) {
            activity.activedevices.items.addAll(this)
            // One insertion is reported per index: three devices give (0,1), (1,1) and (2,1).
            activity.activedevices.items.forEachIndexed { index, _ ->
              activity.activedevices.notifyItemRangeInserted(index, 1)
            }
          }
        }
      } else {
        message?.run {
          activity.showToast(this)
        }
      }
    }
  }

}
