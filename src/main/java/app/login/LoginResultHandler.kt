/*
 * Handles the reply to removing an active device. A null response is ignored. On success it
 * removes the device named by loginVm.deviceName from the fragment's adapter.
 */
package app.login

import api.response.RemoveMemberActiveDeviceResponseModel
import com.google.android.gms.internal.measurement.v4_2
import com.telvatix.elibrary.android.features.login.DevicePopupFragment

class LoginResultHandler(
    private val loginFragment: DevicePopupFragment
) : (RemoveMemberActiveDeviceResponseModel?) -> Unit {
    override fun invoke(response: RemoveMemberActiveDeviceResponseModel?) {
        if (response != null) {
            // A null status fails this comparison, so it takes the error branch, which passes the
            // message on only when it is present.
            if (response.status == true) {
                //KEEP GOING
                with (loginFragment) {
                    (loginVm.deviceName.value)?.let {
                        this.deviceAdapter.removeDevice(
                            it,
                            LoginFragmentAction(
                                loginFragment
                            )
                        )
                    }
                }
            } else {
                //ERROR
                response.message?.let { v4_2.o(loginFragment, it) }
            }
        }
    }
}
