/*
 * Fetches the client list and publishes it to the view model, with isInitializing set while the
 * request runs. Every view model write happens on the main dispatcher.
 */
package app.main

import app.api.ApiClient
import api.response.ClientListResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RegisteredClientsFetch(viewModel: MainViewModel) {

    withContext(Dispatchers.Main) {
        viewModel.isInitializing.value = true
    }

    var response = ClientListResponse()
    try {
        val result = ApiClient.signinApi().getRefactorToken()
        if (result.isSuccessful) {
            response = result.body()!!
        } else {
            // An unsuccessful response is parsed from its error body into the same response type.
            response = Gson().fromJson(result.errorBody()?.charStream(),
                ClientListResponse::class.java)
        }
    } catch (t: Throwable) {
        t.printStackTrace()
        // On an exception, the default response carries the exception's message.
        response.message = t.message
    } finally {
        // Runs after success or failure, clearing the loading flag before the response is
        // published.
        withContext(Dispatchers.Main) {
            viewModel.isInitializing.value = false
            viewModel.clientList.value = response
        }
    }
}
