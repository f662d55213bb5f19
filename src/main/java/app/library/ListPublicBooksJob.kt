/*
 * Loads ebook contents for a query through the public API's client contents call, setting
 * isLoadingOverviews on the main thread around the request and posting the result model to
 * rentEvent.
 */
package app.library

import kotlinx.coroutines.CoroutineScope
import app.api.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.models.ResponseModel
import app.media.JsonParser
import api.response.ContentsResponse

class ListPublicBooksJob(
    private val viewModel: LibraryViewModel,
    private val query: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        invoke()
    }

    suspend operator fun invoke() {
        withContext(Dispatchers.Main) { viewModel.isLoadingOverviews.value = true }
        var responseModel = ResponseModel<ContentsResponse>()
        try {
            val response = ApiClient.publicApi().getClientContents(query, "ebook", null)
            if (response.isSuccessful) {
                // A null body throws here and lands in the catch below, which stores the exception
                // message.
                responseModel = response.body()!!
            } else {
                val data = response.errorBody()?.let { JsonParser.parseResponse<ContentsResponse>(it.charStream()) }
                if (data != null) {
                    responseModel = data
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            // Nothing has been assigned before a throw, so the posted model is the empty default
            // carrying only this message.
            responseModel.message = e.message
        } finally {
            // Runs after success and failure alike, so the loading flag is reset in the same step
            // that posts the result.
            withContext(Dispatchers.Main) {
                viewModel.isLoadingOverviews.value = false
                viewModel.rentEvent.value = responseModel
            }
        }
    }
}
