/*
 * Verifies an email OTP through the API, stores the outcome in the view model's resendResult, and
 * then clears its loading flag.
 */
package app.otp

import api.response.VerifyOtpEmailResponse
import app.progress.createApi
import app.request.VerifyOtpEmailRequestBody
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun confirmEmailOtpCoroutine(
    otp: String,
    refCode: String,
    uid: String,
    otpVm: OtpViewModel
) {
    // This failure default is kept if the call throws or an error response has no body.
    var res = VerifyOtpEmailResponse(status = false)
    try {
        val api = createApi()
        val body = VerifyOtpEmailRequestBody(otp, refCode, uid)
        val response = api.verifyEmailOtp(body)
        if (response.isSuccessful) {
            res = response.body()!!
        } else {
            response.errorBody()?.let { err ->
                val gson = Gson()
                res = gson.fromJson(err.string(), VerifyOtpEmailResponse::class.java)
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    } finally {
        // Because this runs in finally on the main thread, a result is posted and loading is
        // cleared after an exception too.
        withContext(Dispatchers.Main) {
            otpVm.resendResult.value = res
            otpVm.loading.value = false
        }
    }
}
