/*
 * Fetches one batch of free ebooks for an optional category and hands the result to
 * AllBooksViewModel. It sets the loading flag on the main thread and then runs the request. The
 * finally block returns to the main thread to append the books, clear the loading flag and publish
 * the whole response.
 */
package app.books.viewmodel

import api.response.ContentsResponse
import app.api.ApiClient
import app.media.JsonParser
import app.models.ResponseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FreeBooksLoader(
    private val category: String?,
    private val viewModel: AllBooksViewModel
) {

    suspend fun load() {

        withContext(Dispatchers.Main) {
            viewModel.isLoading.value = true
        }

        // Starts as an empty model so the catch and finally blocks always have an object to write
        // to.
        var responseModel: ResponseModel<ContentsResponse> = ResponseModel()

        try {

            val response = ApiClient.storeApi().getFreeContents(
                "ebook",
                category
            )

            if (response.isSuccessful) {
                // A null body makes the non-null assertion throw, and the catch below turns that
                // into a message.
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

            withContext(Dispatchers.Main) {

                // Null entries and null conversions are dropped, and if the books list holds no
                // value, nothing is appended.
                responseModel.data
                    ?.ebooks
                    ?.mapNotNull { it?.toContentInfo() }
                    ?.let { items ->
                        viewModel.books.value?.addAll(items)
                    }

                viewModel.errorMessage.value = responseModel.data?.lastEvaluatedKey
                viewModel.isLoading.value = false

                viewModel.booksResponse.value = responseModel
            }
        }
    }
}
