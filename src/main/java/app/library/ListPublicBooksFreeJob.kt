/*
 * Loads free ebook contents for a query from the public API, setting isLoadingOverviews on the
 * main thread before the request and clearing it when the result is posted to clientEvent.
 */
package app.library

import kotlinx.coroutines.CoroutineScope
import app.api.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.models.ResponseModel
import app.media.JsonParser
import api.response.ContentsResponse

class ListPublicBooksFreeJob(
    private val viewModel: LibraryViewModel,
    private val query: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the scope so the job can be passed wherever a suspend block over a CoroutineScope is
     * expected, such as launch.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        invoke()
    }

    suspend operator fun invoke() {
        withContext(Dispatchers.Main) { viewModel.isLoadingOverviews.value = true }
        // Starts empty so a thrown error still has a model to carry its message.
        var responseModel = ResponseModel<ContentsResponse>()
        try {
            val response = ApiClient.publicApi().getFreeContents(query, "ebook", null)
            if (response.isSuccessful) {
                responseModel = response.body()!!
            } else {
                // A failed response is parsed from its error body; with no body or a null parse,
                // the empty model stays.
                val data = response.errorBody()?.let { JsonParser.parseResponse<ContentsResponse>(it.charStream()) }
                if (data != null) {
                    responseModel = data
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            responseModel.message = e.message
        } finally {
            withContext(Dispatchers.Main) {
                viewModel.isLoadingOverviews.value = false
                viewModel.clientEvent.value = responseModel
            }
        }
    }
}
