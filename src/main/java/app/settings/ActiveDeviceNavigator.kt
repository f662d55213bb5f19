/*
 * Reacts to an active-devices response for the settings screen. On a true status with data, it
 * puts the device data in a Bundle under "data-device", starts ActiveDevicesActivity and then
 * clears actionResult on the main dispatcher. On a false status it passes any message to v4_2.o.
 */
package app.settings

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import api.response.ActiveDevicesResponseModel
import com.google.android.gms.internal.measurement.v4_2
import com.telvatix.elibrary.android.features.settings.ActiveDevicesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActiveDeviceNavigator(private val fragment: SettingsFragment) :
  (ActiveDevicesResponseModel?) -> Unit {
  override fun invoke(response: ActiveDevicesResponseModel?) {
    with(fragment) {
      response?.let {
        if (it.status == true) {
          it.data?.let { devices ->
            val bundle = Bundle()
            bundle.putParcelable("data-device", devices)

            val intent = Intent(requireContext(), ActiveDevicesActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)

            settingsVm.apply {
              viewModelScope.launch(Dispatchers.Main) {
                // actionResult is reset only after the activity has been started. A null response
                // skips this reset entirely, because of the outer let.
                actionResult.value = null
              }
            }
          }
        } else {
          it.message?.let { msg ->
            v4_2.o(fragment, msg)
          }
        }
      }
    }
  }
}
