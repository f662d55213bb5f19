/*
 * Loads a creator's free contents, with the loading flag set around the request. It posts the
 * resulting ResponseModel to pendingResult on every outcome, including failures.
 */
package app.library.details

import app.api.ApiClient
import app.api.StoreApi
import api.response.ContentsResponse
import app.media.JsonParser.parseResponse
import app.models.ResponseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BookDetailsViewModel.listFreeBooksByCreatorId(creatorId: String) {
    withContext(Dispatchers.Main) {
        loading.postValue(true)
    }
    var response = ResponseModel<ContentsResponse>()
    try {
        val apiInterface: StoreApi = ApiClient.storeApi()
        val requestCall = apiInterface.getFreePublisherContents(creatorId, null)
        if (requestCall.isSuccessful) {
            response = requestCall.body()!!
        } else {
            // On an HTTP error, the body is parsed into a ResponseModel. If parsing returns null,
            // the empty default model is posted instead.
            requestCall.errorBody()?.let {
                parseResponse<ContentsResponse>(it.charStream())?.let { parsedResponse ->
                    response = parsedResponse
                }
            }
        }
    } catch (t: Throwable) {
        t.printStackTrace()
        // An exception's message is stored in errorCode.
        response.errorCode = t.message
    } finally {
        withContext(Dispatchers.Main) {
            loading.postValue(false)
            pendingResult.postValue(response)
        }
    }
}
