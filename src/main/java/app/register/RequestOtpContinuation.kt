/*
 * Requests a registration OTP for an email, a phone number and an optional location, and raises
 * profileAdded while the call runs. Whatever happens, the finally block lowers the flag and
 * publishes a response to uiState on the main thread, with the sent location attached.
 */
package app.register

import app.api.ApiClient
import app.request.OtpRegisterRequestBody
import app.api.PublicApi
import api.response.OtpRegisterResponseModel
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun sendOTPRequestToAPI(
    registerViewModel: RegisterViewModel,
    latitude: Double,
    longitude: Double,
    emailAddress: String,
    phoneNumber: String,
    countryCode: String?
) {
    withContext(Dispatchers.Main) {
        registerViewModel.profileAdded.value = true
    }
    val location: OtpRegisterRequestBody.Location2?
    location = if (latitude != 0.0 || longitude != 0.0) {
        OtpRegisterRequestBody.Location2(latitude, longitude)
    } else {
        null
    }
    // Starts as an empty model, so a thrown exception still leaves something to publish.
    var otpResponse = OtpRegisterResponseModel()
    try {
        val apiService: PublicApi = ApiClient.publicApi()
        val requestBody = OtpRegisterRequestBody(phoneNumber, location, countryCode)
        val apiResponse = apiService.requestRegister(emailAddress, requestBody)
        if (apiResponse.isSuccessful) {
            // A null success body throws here, and the catch then records the exception message on
            // the empty model.
            otpResponse = apiResponse.body()!!
        } else {
            val errorResponse = apiResponse.errorBody()
            if (errorResponse != null) {
                val errorBody = errorResponse.string()
                // An error body is parsed into the same response type, so server error messages
                // reach uiState.
                otpResponse = Gson().fromJson(errorBody, OtpRegisterResponseModel::class.java)
            }
        }
    } catch (exception: Throwable) {
        exception.printStackTrace()
        otpResponse.message = exception.message
    } finally {
        // The result is published whether the request succeeded or failed
        withContext(Dispatchers.Main) {
            registerViewModel.profileAdded.value = false
            otpResponse.location = location
            registerViewModel.uiState.value = otpResponse
        }
    }
}
