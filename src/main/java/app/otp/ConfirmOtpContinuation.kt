/*
 * Runs as a suspend function of a CoroutineScope. It builds the request from the stored
 * notification token and the three codes, calls the sign-in API, and in the finally block always
 * clears loading and posts the result on the main thread. An error body is read with Gson into the
 * same response type.
 */
package app.otp

import api.response.VerifyOtpResponse
import app.api.ApiClient
import app.request.VerifyOtpRequestBody
import app.session.SessionPrefs
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Checks the OTP of a forgotten password (POST signin/verifyPasswordOTP) and posts the answer to
 * [OtpViewModel.otpResult]; a failed call posts its message.
 */
class ConfirmOtpContinuation(
    private val referenceCode: String,
    private val otp: String,
    private val uid: String,
    private val otpVm: OtpViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A failed result is the fallback, posted if nothing replaces it.
        var result = VerifyOtpResponse(false)
        try {
            // The device's notification token is sent with the reference code, the OTP and the
            // uid.
            val body = VerifyOtpRequestBody(SessionPrefs.getNotificationToken(), referenceCode, otp, uid)
            val response = ApiClient.signinApi().verifyPasswordOtp(body)
            if (response.isSuccessful) {
                result = response.body()!!
            } else {
                // A null error body leaves the fallback in place.
                response.errorBody()?.let { result = Gson().fromJson(it.charStream(), VerifyOtpResponse::class.java) }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            // The exception's message is carried in the posted response.
            result = VerifyOtpResponse(null, false, null, e.message)
        } finally {
            // The finally block runs on every path, so loading is always cleared.
            withContext(Dispatchers.Main) {
                otpVm.loading.value = false
                otpVm.otpResult.value = result
            }
        }
    }
}
