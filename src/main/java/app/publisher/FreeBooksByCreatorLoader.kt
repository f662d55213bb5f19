/*
 * Fetches a creator's free contents and publishes them to PublisherBooksViewModel. As a suspend
 * function type, the loader ignores the scope it receives and delegates to the no-argument invoke.
 * That call raises loadingState on the main thread and runs the request. In finally, again on
 * main, it appends the ebooks, sets creatorName, clears loading and sets creatorResult last.
 */
package app.publisher

import kotlinx.coroutines.CoroutineScope
import api.response.ContentsResponse
import app.api.ApiClient
import app.media.JsonParser
import app.models.ResponseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FreeBooksByCreatorLoader(
    private val creatorId: String,
    private val viewModel: PublisherBooksViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        invoke()
    }

    suspend operator fun invoke() {

        withContext(Dispatchers.Main) {
            viewModel.loadingState.value = true
        }

        var creatorResponse: ResponseModel<ContentsResponse> = ResponseModel()
        try {
            val response = ApiClient.storeApi()
                .getFreePublisherContents(creatorId, null)

            if (response.isSuccessful) {
                // A null body throws here, and the catch below then keeps only the exception
                // message.
                creatorResponse = response.body()!!
            } else {
                val errorStream = response.errorBody()?.charStream()
                val errorResponse: ResponseModel<ContentsResponse>? =
                    errorStream?.let { JsonParser.parseResponse(it) }
                // If the error body is missing or cannot be parsed, the empty ResponseModel
                // created above is published.
                if (errorResponse != null) {
                    creatorResponse = errorResponse
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            creatorResponse.message = e.message
        } finally {
            // Results are published on the main thread whether the request succeeded or not.
            withContext(Dispatchers.Main) {

                // Items are appended in place, so repeated loads accumulate, and changing list
                // contents does not itself notify freeBooks observers.
                creatorResponse.data?.ebooks?.mapNotNull { it?.toContentInfo() }?.also { copy ->
                    viewModel.freeBooks.value?.addAll(copy)
                }

                viewModel.creatorName.value = creatorResponse.data?.lastEvaluatedKey
                viewModel.loadingState.value = false
                viewModel.creatorResult.value = creatorResponse
            }
        }

    }
}
