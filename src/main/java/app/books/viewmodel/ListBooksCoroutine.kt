/*
 * Suspend block that loads one page of ebooks from the store API at the given offset and publishes
 * the outcome to AllBooksViewModel. For an unsuccessful response the error body is parsed, and a
 * thrown exception becomes the response message. In every case the main-thread block in finally
 * updates books, then the paging key, then loading, then booksResponse.
 */
package app.books.viewmodel

import app.api.ApiClient
import androidx.lifecycle.MutableLiveData

import api.response.ContentsResponse

import app.media.JsonParser
import app.models.ResponseModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ListBooksCoroutine(
    val offset: String?,
    val viewModel: AllBooksViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            // LiveData.value may only be set on the main thread, hence the switch of context.
            viewModel.isLoading.value = true
        }

        var response = ResponseModel<ContentsResponse>()
        try {
            val apiResponse = ApiClient.storeApi().getContents("ebook", offset)

            if (apiResponse.isSuccessful) {
                // A successful response is expected to carry a body; !! throws otherwise, and the
                // catch below turns that into the message.
                response = apiResponse.body()!!
            } else {
                val errorBody = apiResponse.errorBody()
                if (errorBody != null) {
                    val parsed = JsonParser.parseResponse<ContentsResponse>(errorBody.charStream())
                    if (parsed != null) {
                        response = parsed
                    }
                }
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
            response.message = ex.message
        } finally {
            // Publish the outcome on the main thread whether or not the request failed
            withContext(Dispatchers.Main) {
                val data = response.data
                if (data != null) {
                    val contents = data.ebooks
                    if (contents != null) {
                        val books = contents.map { it?.toContentInfo() }
                        // Appends into the existing list in place; if books has no value, the page
                        // is dropped.
                        viewModel.books.value?.addAll(books)
                    }
                }
                viewModel.errorMessage.value = response.data?.lastEvaluatedKey
                // Loading is cleared before booksResponse is published.
                viewModel.isLoading.value = false
                viewModel.booksResponse.value = response
            }
        }
    }
}
