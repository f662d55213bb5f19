/*
 * Handles the member-login response on the login activity in three branches. Success marks the
 * activity result OK, resets the stored prefix and the OTP reference and expiry, then starts the
 * registered-client fetch. Error code "004" with device data opens the device-limit dialog for
 * that member. Other failures toast the server message.
 */
package app.login

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.belnotra.showDeviceLimitDialog
import app.files.SessionUtils
import app.media.showToast
import app.model.MemberDataModel
import app.models.ResponseModel
import com.telvatix.elibrary.android.features.login.LoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginResultHandler2 : (ResponseModel<MemberDataModel>?) -> Unit {
    private lateinit var activity: LoginActivity
    constructor(activity: LoginActivity) {
        this.activity = activity
    }

    override fun invoke(response: ResponseModel<MemberDataModel>?) {
        response?.let { it ->
            if (it.status == true) {
                activity.setResult(Activity.RESULT_OK)
                SessionUtils.putStringPref("pref_prefix", "null")
                SessionUtils.setOtpReference(null)
                SessionUtils.setOtpExpiredTime(0L)
                val vm = activity.viewModel
                // The fetch runs on the IO dispatcher, off the main thread, inside viewModelScope,
                // so it is cancelled when the view model is cleared.
                vm.viewModelScope.launch(Dispatchers.IO) { vm.listRegisteredClients() }
                return@let
            }
            val code = it.errorCode
            // On this code, missing data or a null device list ends the handling with no message
            // shown.
            if (code != null && arrayOf("004").contains(code)) {
                val data = it.data as MemberDataModel?
                if (data != null) {
                    val devices = data.devices
                    if (devices != null) {
                        val memberData = it.data!! as MemberDataModel
                        activity.showDeviceLimitDialog(devices, memberData.memberUID)
                    }
                }
                return@let
            }
            val errorMessage = it.message
            if (errorMessage != null) {
                activity.showToast(errorMessage)
            }
        }
    }
}
