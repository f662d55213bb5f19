/*
 * Fetches private-type clients near the given coordinates, stores the outcome in the view model,
 * and starts client verification once public results are also present. Loading is flagged on the
 * main thread, and the network call runs in the caller's context. The result is stored in the
 * finally block, so failures still publish a response object.
 */
package app.onboarding2

import app.api.ApiClient
import androidx.lifecycle.viewModelScope
import api.response.ClientListResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetNonpublicClientsTask(private val viewModel: OnboardingViewModel, private val latitude: Double?, private val longitude: Double?) {
    suspend fun invokeSuspend() {
        withContext(Dispatchers.Main) {
            viewModel.isLoading.value = true
        }
        // This fallback response is kept if the call throws or a failed reply has no error body.
        var result = ClientListResponse()
        try {
            val response = ApiClient.signinApi().getNewClients(latitude, longitude, null, libraryType = "private")
            if (response.isSuccessful) {
                result = response.body()!!
            } else {
                if (response.errorBody() != null) {
                    // Failed replies are parsed from the error body into the same response type.
                    result = Gson().fromJson(response.errorBody()!!.charStream(), ClientListResponse::class.java)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            // Network errors and a null success body (thrown by !!) end up here, and the message
            // is set on whatever result currently holds.
            result.message = e.message
        } finally {
            withContext(Dispatchers.Main) {
                viewModel.nonPublicClientsResult.value = result
                // Continue only once the public clients have been loaded as well
                if (viewModel.publicClientsResult.value != null) {
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        VerifyClientsCoroutine(viewModel).run()
                    }
                }
            }
        }
    }
}
