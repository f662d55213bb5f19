/*
 * Handles the remove-device result: on success it drops the device from the list; otherwise it
 * shows the message as a toast.
 */
package app.settings

import com.telvatix.elibrary.android.features.settings.ActiveDevicesActivity
import app.models.StatusResponse
import app.media.showToast

class DeviceRemovalHandler(private val activity: ActiveDevicesActivity) :
  Function1<StatusResponse?, Unit> {
  override fun invoke(p1: StatusResponse?) {
    p1?.run {
      if (this.status == true) {
        // messageText holds the currentDeviceId that removeDeviceCoroutine stored before the
        // request; if it is null, nothing is removed.
        activity.settingsVm.messageText.value?.run {
          activity.activedevices.removeDevice(this, null)
        }
      } else {
        message?.run {
          activity.showToast(this)
        }
      }
    }
  }
}
