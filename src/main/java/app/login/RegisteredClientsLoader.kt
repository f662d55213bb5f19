/*
 * Fetches the registered client list and publishes it to userInfo. Loading is set on Main first,
 * and the finally block hands over the success body, the Gson-parsed error body, or an empty model
 * carrying the exception message.
 */
package app.login

import app.api.ApiClient
import api.response.ClientListResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoginViewModel.listRegisteredClients() {
    withContext(Dispatchers.Main) {
        isLoading.value = true
    }

    var response = ClientListResponse()
    try {
        val httpResponse = ApiClient.signinApi().getRefactorToken()

        if (httpResponse.isSuccessful) {
            response = httpResponse.body()!!
            // Returning here still runs the finally block, which publishes this body.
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
            userInfo.value = response
        }
    }
}
