/*
 * Loads a creator's contents through the store API and hands the outcome to a
 * BookDetailsViewModel, setting its loading flag around the request. A success body, a parsed
 * error body or a caught exception all end up in one ResponseModel, which is posted to
 * pendingResult.
 */
package app.library.details

import api.response.ContentsResponse
import app.api.ApiClient
import app.media.JsonParser
import app.models.ResponseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the books of the given creator and posts the result to the view model.
 */
suspend fun listBooksByCreatorId(viewModel: BookDetailsViewModel, creatorId: String?) {
    withContext(Dispatchers.Main) { viewModel.loading.value = true }
    // Starts as an empty model, so a failed call with no parsable error body still posts a result.
    var response = ResponseModel<ContentsResponse>()
    try {
        val apiResponse = ApiClient.storeApi().getPublisherContents(creatorId, null)
        if (apiResponse.isSuccessful) {
            response = apiResponse.body()!!
        } else {
            apiResponse.errorBody()?.let { errorBody ->
                val errorData = JsonParser.parseResponse<ContentsResponse>(errorBody.charStream())
                if (errorData != null) response = errorData
            }
        }
    } catch (t: Throwable) {
        t.printStackTrace()
        response.message = t.message
    } finally {
        // Runs on Main after success, error or exception, and clears loading before the result is
        // posted.
        withContext(Dispatchers.Main) {
            viewModel.loading.value = false
            viewModel.pendingResult.value = response
        }
    }
}
