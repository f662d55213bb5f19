/*
 * Fetches the SSO client list through the sign-in API, parsing the error body as the same response
 * type when the call is unsuccessful. The outcome is handed to the view model on the main thread.
 * Implementing a suspend function type lets an instance be passed wherever a coroutine block
 * taking a scope is expected.
 */
package app.onboarding2

import app.api.ApiClient
import api.response.ClientListResponse
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the SSO clients. When [fromCache] is true the whole response is posted to
 * [OnboardingViewModel.messageResult]; otherwise its client list is stored in [OnboardingViewModel.clients].
 */
class SsoClientsLoader(
    private val viewModel: OnboardingViewModel,
    private val fromCache: Boolean
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; this simply delegates to load.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        load()
    }

    suspend fun load() {
        withContext(Dispatchers.Main) {
            // The loading flag is raised only when fromCache is true, but the finally block clears
            // it in both modes.
            viewModel.isLoading.value = fromCache
        }
        var result = ClientListResponse()
        try {
            val api = ApiClient.signinApi()
            val retrofitResponse = api.getSso()
            if (retrofitResponse.isSuccessful) {
                // A null body throws here before the assignment, so the catch sets the message on
                // the default response.
                result = retrofitResponse.body()!!
            } else {
                val raw = retrofitResponse.errorBody()?.charStream()
                if (raw != null) {
                    result = Gson().fromJson(raw, ClientListResponse::class.java)
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            result.message = t.message
        } finally {
            withContext(Dispatchers.Main) {
                viewModel.isLoading.value = false
                if (fromCache) {
                    viewModel.messageResult.value = result
                } else {
                    val data = result.data
                    // Null data or a null client list leaves clients null; otherwise null entries
                    // are dropped, e.g. [a, null, b] becomes [a, b].
                    viewModel.clients = data?.clients?.let { it.filterNotNull() }
                }
            }
        }
    }
}
