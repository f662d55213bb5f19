package app.library

import b0.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import api.response.ListClientOverviewsResponse
import zc.Gson

suspend fun LibraryViewModel.HomeContentsLoader(token: String, name: String) {
    // Start and Finish are switched to the main dispatcher around the request.
    withContext(Dispatchers.Main) { HomeContentsStart() }
    // Starts empty so Finish always gets a response, even without a body.
    var x: ListClientOverviewsResponse = ListClientOverviewsResponse()

    try {
        val request = ApiClient.getService().getPrivateHome(token)
        if (request.a())
            x = ((request.b) as ListClientOverviewsResponse)
        else request.c?.let { r ->
            // a failed call's error body is read as the same response type
            val reader = r.a()
            val gson = Gson()
            x = (gson.fromJson(reader, ListClientOverviewsResponse::class.java))
        }

    } catch (ex: Throwable) {
        ex.printStackTrace()
        x.message = ex.message
    } finally {
        // Runs even after a throw, so refreshing is always cleared.
        withContext(Dispatchers.Main) { HomeContentsFinish(x,name) }
    }
}
