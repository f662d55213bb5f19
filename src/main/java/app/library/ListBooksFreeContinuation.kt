package app.library

import api.response.ContentsResponse
import app.api.ApiClient
import app.media.JsonParser
import app.models.ResponseModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine body of [LibraryViewModel.listBooksFree]: loads the free e-books and
 * publishes the result and the loading state on the main thread.
 */
final class ListBooksFreeContinuation(
    private val viewModel: LibraryViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            viewModel.isLoadingOverviews.value = true
        }
        // Starts as an empty response, so a failure before any assignment still
        // publishes a non-null value, with the caught exception's message.
        var result = ResponseModel<ContentsResponse>()
        try {
            val response = ApiClient.storeApi().getFreeContents("ebook", null)
            if (response.isSuccessful) {
                result = response.body()!!
            } else {
                val errorBody = response.errorBody()
                if (errorBody != null) {
                    // If the error body cannot be parsed into a response, the empty default is
                    // kept.
                    val parsed = JsonParser.parseResponse<ContentsResponse>(errorBody.charStream())
                    if (parsed != null) {
                        result = parsed
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            result.message = e.message
        } finally {
            // Runs in finally, so the loading flag is cleared and a result is published even when
            // the request throws.
            withContext(Dispatchers.Main) {
                viewModel.isLoadingOverviews.value = false
                viewModel.clientEvent.value = result
            }
        }
    }
}
