/*
 * Posts the reference code, user id and typed OTP to the public API under prefix. It folds the
 * reply, or any failure, into one StatusResponseOTPModel. It then publishes that model on the main
 * thread and clears OtpViewModel's loading flag.
 */
package app.otp

import api.response.StatusResponseOTPModel
import app.api.ApiClient
import app.request.VerifyRegisterOtpRequestBody
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The OTP of a registration, checked by the library's server. Its answer says whether the address
 * is a new account (the new-member form) or a member of another library (a profile is added); a
 * wrong or expired code carries the server's message.
 */
class ConfirmRegisterOtpContinuation(
    private val referenceCode: String,
    private val userId: String,
    private val otp: String,
    private val prefix: String,
    private val otpVm: OtpViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The default status is false. It is kept when the request throws, or when a failed reply
        // has no error body.
        var result = StatusResponseOTPModel(status = false)
        try {
            val response = ApiClient.publicApi().verifyRegisterOtp(prefix, VerifyRegisterOtpRequestBody(referenceCode, userId, otp))
            // A failed HTTP reply is parsed from its error body with Gson, so the server's message
            // still reaches the screen.
            result = if (response.isSuccessful) response.body()!!
            else response.errorBody()?.let { Gson().fromJson(it.charStream(), StatusResponseOTPModel::class.java) } ?: result
        } catch (e: Throwable) {
            e.printStackTrace()
            result.message = e.message
        }
        withContext(Dispatchers.Main) {
            otpVm.loading.value = false
            otpVm.registerResult.value = result
        }
    }
}
