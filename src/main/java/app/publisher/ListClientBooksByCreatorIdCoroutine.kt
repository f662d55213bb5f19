/*
 * Fetches a private creator's books and adds them to the view model on the main thread, and
 * records any exception message on the response. Unlike the contents loader, this function never
 * raises the loading flag; it only clears it at the end.
 */
package app.publisher

import app.api.ApiClient
import api.response.GetBooksResponse
import app.model.EvaluatedKey
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun listClientBooksByCreatorId(creatorId: String, viewModel : PublisherBooksViewModel) {
    // Declared as Any, so each later use casts it back to GetBooksResponse.
    var result: Any = GetBooksResponse()
    try {
        val response = ApiClient.storeApi().getPrivateCreator(creatorId, null)
        if (response.isSuccessful)
            result = response.body()!!
        else{
            response.errorBody()?.let {
                // Malformed JSON makes Gson throw, and the catch then sets the message on the
                // default response.
                val errorResponse = Gson().fromJson(it.string(), GetBooksResponse::class.java)
                result = errorResponse
            }
        }
    }catch (ex: Throwable){
        ex.printStackTrace()
        (result as GetBooksResponse).message = ex.message
    } finally {
        withContext(Dispatchers.Main){
            (result as GetBooksResponse).data?.let { info ->
                info.ebooks?.let {books->
                    for (book in books){
                        // Null entries are skipped, and the rest are appended, so books already in
                        // the list stay.
                        if (book != null)
                            viewModel.creatorBooks.value?.add(book)
                    }
                }
            }
            // Only lastPosition is copied into a new EvaluatedKey, and it is null when the
            // response has no data or key.
            viewModel.errorState.value = EvaluatedKey(lastPosition =
            (result as GetBooksResponse).data?.lastEvaluatedKey?.lastPosition)
            viewModel.appInfo.value = result
            viewModel.loadingState.value = false
        }
    }
}
