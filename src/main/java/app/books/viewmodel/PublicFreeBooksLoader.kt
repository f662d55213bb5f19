/*
 * Fetches free ebook contents in one suspend call and writes the outcome into AllBooksViewModel on
 * the main thread. The loading flag is set before the request and cleared in finally, so it resets
 * even when the call throws.
 */
package app.books.viewmodel

import app.api.ApiClient
import app.media.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.models.ResponseModel
import api.response.ContentsResponse

/**
 * Loader for fetching public free books (ebook mode).
 * Handles API call, result mapping, and LiveData updates.
 */
class PublicFreeBooksLoader(
    private val userToken: String,
    private val languageCode: String,
    private val viewModel: AllBooksViewModel
) {
    suspend fun load() {
        withContext(Dispatchers.Main) { viewModel.isLoading.value = true }

        // Empty default that finally still publishes if the request fails or the error body can't
        // be parsed.
        var response: ResponseModel<ContentsResponse> = ResponseModel()
        try {
            val api = ApiClient.publicApi()
            val res = api.getFreeContents(userToken, type = "ebook", languageCode = languageCode)
            if (res.isSuccessful) {
                response = res.body()!!
            } else {
                val errorBody = res.errorBody()
                if (errorBody != null) {
                    // A null parse result leaves the empty default in place.
                    JsonParser.parseResponse<ContentsResponse>(errorBody.charStream())?.let { response = it }
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            // Puts the exception message on the default response, which is published below.
            response.message = throwable.message
        } finally {
            withContext(Dispatchers.Main) {
                val responseData = response.data
                responseData?.ebooks?.let { ebooksPage ->
                    val mapped = ebooksPage.map { it?.toContentInfo() }
                    // Appends rather than replaces, so repeated loads accumulate entries, and null
                    // items stay as null entries.
                    viewModel.books.value?.addAll(mapped)
                }
                viewModel.errorMessage.value = responseData?.lastEvaluatedKey
                viewModel.isLoading.value = false
                viewModel.booksResponse.value = response
            }
        }
    }
}
