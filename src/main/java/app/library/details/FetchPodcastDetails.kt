/*
 * Loads a podcast's details for ContentDetailsViewModel and passes them to a callback as a
 * ContentModel. The loading flag is raised on the main thread before the request and cleared in
 * finally, so every path resets it. The callback runs only when the response status is true, after
 * each episode has been filled from its parent details.
 */
package app.library.details

import app.api.ApiClient
import api.response.ContentDetailsResponse
import app.content2.ContentModel
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ContentDetailsViewModel.fetchPodcastDetails(id: String, onResponse: (ContentModel) -> Unit) {
    withContext(Dispatchers.Main) {
        isLoading.value = true
    }
    // Starts as an empty response so a caught exception still has an object to hold its message.
    var response = ContentDetailsResponse()
    try {
        val result = ApiClient.storeApi().getPrivateContentDetail(id)
        if (result.isSuccessful) {
            response = result.body()!!
        } else {
            result.errorBody()?.let {
                val responseBody = it.charStream()
                response = Gson().fromJson(responseBody, ContentDetailsResponse::class.java)
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        response.message = e.message
    } finally {
        // Episodes inherit the parent podcast's details
        response.data?.let { details ->
            details.episodes?.forEach { cData ->
                cData?.let {
                    it.rentalStatus = details.rentalStatus
                    it.channelName = details.channelName
                    it.licenseType = details.licenseType
                    it.contentId = details.contentId
                }
            }
        }
        withContext(Dispatchers.Main) {
            isLoading.value = false
            if (response.status == true) {
                response.data?.let { onResponse(it.toContentModel()) }
            }
        }
    }
}
