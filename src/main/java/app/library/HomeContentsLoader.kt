/*
 * Fetches the private home for a token and always hands a response to HomeContentsFinish on the
 * main dispatcher, whether the call succeeds, fails or throws.
 */
package app.library

import app.api.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import api.response.ListClientOverviewsResponse
import com.google.gson.Gson

suspend fun LibraryViewModel.HomeContentsLoader(token: String, name: String) {
    withContext(Dispatchers.Main) { HomeContentsStart() }
    // Stays the empty default when the call fails without an error body.
    var x: ListClientOverviewsResponse = ListClientOverviewsResponse()

    try {
        val request = ApiClient.storeApi().getPrivateHome(token)
        if (request.isSuccessful)
            x = ((request.body()) as ListClientOverviewsResponse)
        else request.errorBody()?.let { r ->
            // a failed call's error body is read as the same response type
            val reader = r.charStream()
            val gson = Gson()
            x = (gson.fromJson(reader, ListClientOverviewsResponse::class.java))
        }

    } catch (ex: Throwable) {
        ex.printStackTrace()
        // An exception means x was never reassigned, so only this message carries the error.
        x.message = ex.message
    } finally {
        // Runs on every path, so the refreshing flag set by HomeContentsStart is cleared.
        withContext(Dispatchers.Main) { HomeContentsFinish(x,name) }
    }
}
