/*
 * Suspending ViewModel extension that fetches one set's contents. It always ends by clearing
 * loading and publishing a ListSetContentsResponse, taken from the success body, the parsed error
 * body or an empty default.
 */
package app.setcontents

import app.api.ApiClient
import api.response.ListSetContentsResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
suspend fun SetContentsViewModel.listSetContents(
    setId: String,
    token: Any?
) {
    var response = ListSetContentsResponse()
    try {
        val apiResponse = ApiClient
            .setApi()
            .getSetContents(
                setId,
                token
            )
        if (apiResponse.isSuccessful) {
            // A null body throws here and falls to the catch, so the default response is kept.
            response = apiResponse.body()!!
        } else {
            val errorJson = apiResponse.errorBody()?.string()
            if (errorJson != null) {
                response = Gson().fromJson(errorJson, ListSetContentsResponse::class.java)
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        // Only the message is filled in, on the still-default response, because the throw stops
        // any reassignment.
        response.message = e.message
    } finally {
        // The result is always published on the main thread, even on failure.
        withContext(Dispatchers.Main) {
            loading.value = false
            publicSetContents.value = response
        }
    }
}
