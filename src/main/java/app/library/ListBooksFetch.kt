/*
 * Loads ebook contents from the store API and posts the response to the view model's rentEvent,
 * with isLoadingOverviews set on the main thread around the call.
 */
package app.library

import app.api.ApiClient
import api.response.ContentsResponse
import app.media.JsonParser
import app.models.ResponseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ListBooksFetch(private val viewModel: LibraryViewModel) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) { viewModel.isLoadingOverviews.value = true }

        var result = ResponseModel<ContentsResponse>()

        try {
            val res = ApiClient.storeApi().getContents("ebook", null)

            if (res.isSuccessful) {
                result = res.body() as ResponseModel<ContentsResponse>
            } else {
                res.errorBody()?.let {
                    // The error body is parsed from its character stream, and if parsing yields
                    // null, result stays the empty model created above.
                    JsonParser.parseResponse<ContentsResponse>(it.charStream())?.let { parsed -> result = parsed }
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            // The message is attached to whatever model result holds at this point, so rentEvent
            // still fires on failure.
            result.message = t.message
        } finally {
            withContext(Dispatchers.Main) {
                viewModel.isLoadingOverviews.value = false
                viewModel.rentEvent.value = result
            }
        }
    }
}
