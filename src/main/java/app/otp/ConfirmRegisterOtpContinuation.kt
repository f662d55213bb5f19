package app.otp

import api.response.StatusResponseOTPModel
import app.files.SessionUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The OTP of a registration: the server checks it together with the registration form
 * (public/{prefix}/register), so the entered code goes on to the form. Without a member session
 * the address registers a new account; with one, a profile is added.
 */
class ConfirmRegisterOtpContinuation(
    private val referenceCode: String,
    private val userId: String,
    private val otp: String,
    private val prefix: String,
    private val otpVm: OtpViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val isNewAccount = SessionUtils.getUserToken().isNullOrEmpty()
        val result = StatusResponseOTPModel(
            data = StatusResponseOTPModel.OtpAccountData(isNewAccount, userId, null, null),
            status = true
        )
        withContext(Dispatchers.Main) {
            otpVm.loading.value = false
            otpVm.registerResult.value = result
        }
    }
}
