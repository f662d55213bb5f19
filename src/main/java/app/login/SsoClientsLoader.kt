/*
 * Fetches the SSO client list and publishes it to userSession, marking loading on Main before the
 * request and clearing it afterwards. The result is the success body, the error body parsed with
 * Gson, or an empty model holding the exception message. A class wraps the call as a suspend
 * function type so it can be handed over as a coroutine body.
 */
package app.login

import kotlinx.coroutines.CoroutineScope
import app.api.ApiClient
import api.response.ClientListResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoginViewModel.getSSOClients() {
    withContext(Dispatchers.Main) {
        isLoading.value = true
    }

    var response = ClientListResponse()
    try {
        val httpResponse = ApiClient.signinApi().getSso()

        if (httpResponse.isSuccessful) {
            response = httpResponse.body()!!
            // The finally block still runs after this return and publishes the body.
            return
        }

        val rawBody = httpResponse.errorBody()?.charStream()
        rawBody?.let {
            response = Gson().fromJson(it, ClientListResponse::class.java)
        }
    } catch (t: Throwable) {
        t.printStackTrace()
        response.message = t.message
    } finally {
        withContext(Dispatchers.Main) {
            isLoading.value = false
            userSession.value = response
        }
    }
}

/** [getSSOClients] as a coroutine body. */
class SsoClientsLoader(private val viewModel: LoginViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; the call runs in whatever context invokes this.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getSSOClients()
    }
}
