/*
 * Fetches public content for a book, posting loading true before the request and, in finally,
 * loading false followed by a ResponseModel to bookDetails. The request runs on the caller's
 * dispatcher, since only the LiveData updates switch to Main.
 */
package app.banner2

import app.api.ApiClient
import app.media.JsonParser
import app.models.ResponseModel
import app.content2.ContentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GetBookDetailsCoroutine(bookId: String, viewModel: BannerViewModel) {
    withContext(Dispatchers.Main) { viewModel.loading.postValue(true) }

    var result: ResponseModel<ContentModel> = ResponseModel()

    try {
        val response = ApiClient.storeApi().getContent(bookId)
        if (response.isSuccessful) {
            // A successful reply with a null body throws here and is handled by the catch below.
            result = response.body()!!
        } else {
            val errorBody = response.errorBody()
            if (errorBody != null) {
                val parsedResponse = JsonParser.parseResponse<ContentModel>(errorBody.charStream())
                if (parsedResponse != null) {
                    result = parsedResponse
                }
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        // The exception text is stored on the empty default model.
        result.message = e.message
    } finally {
        withContext(Dispatchers.Main) {
            viewModel.loading.postValue(false)
            viewModel.bookDetails.postValue(result)
        }
    }
}
