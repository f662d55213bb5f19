/*
 * Holds the LiveData that the OTP screen observes, so results survive configuration changes.
 */
package app.otp

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.response.StatusResponseOTPModel
import api.response.VerifyOtpEmailResponse
import api.response.VerifyOtpResponse

/**
 * The state of OtpActivity: the loading flag and the result of each kind of OTP check
 * (forgot password, registration, e-mail change).
 */
class OtpViewModel : ViewModel() {
    /**
     * Starts false, so no spinner shows before the first request.
     */
    val loading = MutableLiveData<Boolean>().apply { value = false }
    val otpResult = MutableLiveData<VerifyOtpResponse>()
    /**
     * ConfirmRegisterOtpContinuation sets this in the same main-thread block that clears loading.
     */
    val registerResult = MutableLiveData<StatusResponseOTPModel>()
    val resendResult = MutableLiveData<VerifyOtpEmailResponse>()
}
