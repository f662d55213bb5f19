/*
 * Signs in with the scanned QR content and the device location, then reports the result to the
 * view model. The loading flag is set on Main first. The finally block clears it and publishes
 * outcome on success, on an error response, or after an exception.
 */
package app.onboarding2

import app.api.ApiClient
import android.location.Location
import app.belnotra.cacheEbookReaderBanner
import app.media.JsonParser
import app.model.MemberDataModel
import app.model.QrLoginLocation
import app.model.saveSession
import app.models.ResponseModel
import app.request.SignInQrCodeRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun qrLoginCoroutine(
    qrContent: String,
    location: Location,
    viewModel: OnboardingViewModel
) {
    withContext(Dispatchers.Main) { viewModel.isLoading.value = true }

    // Starts as an empty ResponseModel so finish has something to publish when no branch replaces
    // it.
    var outcome: ResponseModel<MemberDataModel> = ResponseModel()

    suspend fun finish() {
        withContext(Dispatchers.Main) {
            viewModel.isLoading.value = false
            viewModel.tokenResult.value = outcome
        }
    }

    try {
        val request = SignInQrCodeRequestBody(
            token = qrContent,
            location = QrLoginLocation(
                latitude = location.latitude,
                longitude = location.longitude
            ),
            registerData = null
        )
        val response = ApiClient.signinApi().validateQrcode(request)
        if (response.isSuccessful) {
            val body = response.body()!!
            // The session is saved before finish publishes outcome.
            body.data?.saveSession()
            viewModel.cacheEbookReaderBanner()
            outcome = body
        } else {
            val payload = response.errorBody()
            if (payload != null) {
                // An error body that the parser cannot turn into a model leaves outcome as the
                // empty default.
                JsonParser.parseResponse<MemberDataModel>(payload.charStream())?.let { outcome = it }
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        // Puts the exception message on the model that finish will publish.
        outcome.message = e.message
    } finally {
        finish()
    }
}
