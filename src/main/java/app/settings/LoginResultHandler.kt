/*
 * Handles an OTP change-password response. On success it stores the OTP reference, expiry and OTP
 * in SessionUtils and then hands off to FragmentActions.launchRequest with otpLauncher. On a false
 * status the message goes to v4_2.o.
 */
package app.settings

import androidx.lifecycle.viewModelScope
import api.response.OtpChangePasswordResponseModel
import app.files.SessionUtils
import app.belnotra.FragmentActions
import com.google.android.gms.internal.measurement.v4_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginResultHandler(private val fragment: SettingsFragment) : (OtpChangePasswordResponseModel?) -> Unit {

  override fun invoke(response: OtpChangePasswordResponseModel?) {
    with(fragment) {
      response?.let {
        if (it.status == true) {
          it.data?.let { data ->
            if (data.referenceCode == null || data.uid == null) return

            SessionUtils.apply {
              setOtpReference(data.referenceCode)
              setOtpExpiredTime(data.expireDate!!)
              pendingMessage = data.otp
            }

            // userId always equals the stored token. For example, token "a" with uid "a" gives
            // "a", and token "a" with uid "b" also gives "a".
            val userId = if (SessionUtils.getUserToken() == data.uid) data.uid!!
            else SessionUtils.getUserToken()!!
            FragmentActions.launchRequest(fragment, userId, data.referenceCode!!,
              data.expireDate, data.otp, otpLauncher
            )
          }
          // Runs for any true status, even when data is null.
          settingsVm.apply {
            viewModelScope.launch(Dispatchers.Main) {
              detailState.value = null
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
