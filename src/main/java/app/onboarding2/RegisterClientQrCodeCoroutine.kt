/*
 * Registers a client from a scanned QR payload and optional coordinates, then reports the outcome
 * through onResult on the main thread. The loading flag is set before the request, and finally
 * clears it and invokes the callback even after an exception. A failed result is also stored in
 * the view model's clientResult before the callback runs.
 */
package app.onboarding2

import app.api.ApiClient
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.request.RegisterClientsQrCodeRequestBody
import api.response.ClientListResponse

/**
 * Register client by QR code via API.
 */
class RegisterClientQrCodeCoroutine(
    private val latitude: Double?,
    private val longitude: Double?,
    private val qrPayload: String,
    private val viewModel: OnboardingViewModel,
    private val onResult: (Boolean, List<ClientListResponse.Client>) -> Unit
) {
    suspend fun run() {
        withContext(Dispatchers.Main) { viewModel.isLoading.value = true }
        // Default result that finally publishes if the request throws, carrying the message set in
        // catch.
        var result = ClientListResponse()
        try {
            val api = ApiClient.signinApi()
            val request = RegisterClientsQrCodeRequestBody(
                latitude = latitude,
                longitude = longitude,
                qrCodeToken = qrPayload
            )
            val response = api.registerQrClient(request)
            if (response.isSuccessful) {
                result = response.body()!!
            } else {
                val errorBody = response.errorBody()
                if (errorBody != null) {
                    // Error bodies are parsed into the same response type, so their status and
                    // message still reach the callback.
                    result = Gson().fromJson(errorBody.charStream(), ClientListResponse::class.java)
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            result.message = t.message
        } finally {
            withContext(Dispatchers.Main) {
                viewModel.isLoading.value = false
                // Extract clients list safely for callbacks
                val clients = result.data?.clients?.filterNotNull() ?: emptyList()
                // Only an explicit true status counts as success, while false or null takes the
                // failure branch.
                if (result.status == true) {
                    onResult(true, clients)
                } else {
                    viewModel.clientResult.value = result
                    onResult(false, clients)
                }
            }
        }
    }
}
