/*
 * Requests an email OTP for the given address and reports the outcome through the view model's
 * state. Loading is raised on the main thread first and lowered in finally together with the
 * result: the success body, the Gson-decoded error body, or an empty model carrying the exception
 * message.
 */
package app.information

import api.response.OtpUpdateEmailResponseModel
import app.request.OtpUpdateEmailRequestBody
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun otpUpdateEmailCoroutine(
    email: String,
    viewModel: EpubViewModel
) {
    withContext(Dispatchers.Main) {
        viewModel.loading.value = true
    }
    var response = OtpUpdateEmailResponseModel()
    try {
        val updateEmail= OtpUpdateEmailRequestBody(email = email)
        val responseMessage = app.progress.createApi().requestEmailOtp(updateEmail)
        if (responseMessage.isSuccessful) {
            response = responseMessage.body()!!
        } else {
            responseMessage.errorBody()?.let {
                // Error replies are decoded with the same response class as successful ones.
                response = Gson().fromJson(it.charStream(), OtpUpdateEmailResponseModel::class.java)
            }
        }
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
        response.message = throwable.message
    } finally {
        withContext(Dispatchers.Main) {
            viewModel.loading.value = false
            viewModel.state.value = response
        }
    }
}
