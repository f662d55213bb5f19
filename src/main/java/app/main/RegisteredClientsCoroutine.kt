/*
 * Calls the sign-in API's getRefactorToken with isInitializing raised on the main thread, then
 * hands a ClientListResponse to the callback in every outcome.
 */
package app.main

import app.api.ApiClient
import api.response.ClientListResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainViewModel.getRegisteredClientsForTask(
    callback: ((ClientListResponse?) -> Unit)?
) {
    withContext(Dispatchers.Main) { isInitializing.value = true }
    var response = ClientListResponse()
    try {
        val response0 = ApiClient.signinApi().getRefactorToken()
        // On a failed HTTP status, the error body is parsed as a ClientListResponse in place of
        // the body.
        response = if (response0.isSuccessful) response0.body()!!
        else Gson().fromJson(response0.errorBody()?.charStream(), ClientListResponse::class.java)
    } catch (error: Throwable) {
        error.printStackTrace()
        // After an exception, the callback receives the default response carrying only the
        // exception's message.
        response.message = error.message
    } finally {
        withContext(Dispatchers.Main) {
            isInitializing.value = false
            // Unlike listSubCategories, failures still reach the callback, and the message is
            // never cleared.
            callback?.invoke(response)
        }
    }
}
