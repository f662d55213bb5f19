package app.onboarding2

import app.api.ApiClient
import androidx.lifecycle.viewModelScope
import api.response.ClientListResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the public clients and posts them to [OnboardingViewModel.publicClientsResult]. On failure the
 * posted response carries the error message; the result is posted in every case.
 */
class PublicClientsLoader(
    private val viewModel: OnboardingViewModel,
    private val minValue: Double?,
    private val maxValue: Double?
) {
    suspend fun load() {
        withContext(Dispatchers.Main) {
            viewModel.isLoading.value = true
        }
        var result = ClientListResponse()
        try {
            val api = ApiClient.signinApi()
            val retrofitResponse = api.getNewClients(minValue, maxValue, null, libraryType = "public")
            if (retrofitResponse.isSuccessful) {
                // A successful call with a null body throws here, and the catch turns that into
                // the posted message.
                result = retrofitResponse.body()!!
            } else {
                val raw = retrofitResponse.errorBody()?.charStream()
                if (raw != null) {
                    // The error body is parsed as the same response type so the server's message
                    // reaches the observer.
                    result = Gson().fromJson(raw, ClientListResponse::class.java)
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            result.message = t.message
        } finally {
            // LiveData values must be set on the main thread; the other list is checked there
            // right after this result is posted.
            withContext(Dispatchers.Main) {
                viewModel.publicClientsResult.value = result
                // Continue only once the other client list has arrived as well
                if (viewModel.nonPublicClientsResult.value != null) {
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        VerifyClientsCoroutine(viewModel).run()
                    }
                }
            }
        }
    }
}
