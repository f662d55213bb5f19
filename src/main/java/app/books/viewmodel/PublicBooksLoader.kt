/*
 * Fetches ebooks from the public client-contents endpoint for a required category and filter and
 * feeds the result to AllBooksViewModel. It follows the same steps as the free-books loader:
 * loading flag on the main thread, request, error-body parsing, then a main-thread update that
 * always runs through finally. That update ends by publishing to firstPageResponse rather than
 * booksResponse.
 */
package app.books.viewmodel

import app.api.ApiClient
import api.response.ContentsResponse
import app.media.JsonParser
import app.models.ResponseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PublicBooksLoader(
    private val category: String,
    private val filter: String,
    private val viewModel: AllBooksViewModel
) {

    suspend fun load() {

        withContext(Dispatchers.Main) {
            viewModel.isLoading.value = true
        }

        var responseModel: ResponseModel<ContentsResponse> = ResponseModel()

        try {

            val response = ApiClient.publicApi().getClientContents(
                category,
                "ebook",
                filter
            )

            // On failure the error body is parsed as the same response type, and if parsing
            // returns null the empty model is kept.
            if (response.isSuccessful) {
                responseModel = response.body()!!
            } else {
                response.errorBody()?.let {
                    JsonParser.parseResponse<ContentsResponse>(it.charStream())
                        ?.let { parsedResponse ->
                            responseModel = parsedResponse
                        }
                }
            }

        } catch (ex: Throwable) {

            ex.printStackTrace()

            responseModel.message = ex.message

        } finally {

            // Runs after both success and failure, so the loading flag is cleared even when the
            // request throws.
            withContext(Dispatchers.Main) {

                responseModel.data?.ebooks?.let { data ->

                    viewModel.books.value?.addAll(
                        data.map {
                            // Plain map keeps entries whose conversion yields null, so the
                            // appended items can include nulls.
                            it?.toContentInfo()
                        }
                    )
                }

                viewModel.errorMessage.value =
                    responseModel.data?.lastEvaluatedKey

                viewModel.isLoading.value = false
                viewModel.firstPageResponse.value = responseModel
            }
        }
    }
}
