/*
 * Loads a creator's store contents for a client and feeds them into the view model. The loading
 * flag is raised on the main thread and the request runs in the caller's context. Success, error
 * or exception all end in the finally block, which publishes to the view model on the main thread.
 */
package app.publisher

import app.content2.ContentModel
import app.api.ApiClient
import api.response.ContentsResponse
import app.media.JsonParser
import app.models.ResponseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun listBooksByCreatorId(creatorId: String, clientId: String, viewModel : PublisherBooksViewModel) {
    withContext(Dispatchers.Main) {
        viewModel.loadingState.value = true
    }
    var result = ResponseModel<ContentsResponse>()
    try {
        val response = ApiClient.storeApi().getPublisherContents(creatorId, clientId)

        if (response.isSuccessful)
            // The body is forced non-null, so a null body throws and is caught below, where the
            // message is recorded on the empty default result.
            result = response.body()!!
        else{
            response.errorBody()?.let {
                // An error body that cannot be parsed leaves result as the empty default.
                JsonParser.parseResponse<ContentsResponse>(it.charStream())?.let { error -> result = error }
            }
        }
    }catch (ex: Throwable){
        ex.printStackTrace()
        result.message = ex.message
    } finally {
        withContext(Dispatchers.Main){
            result.data?.ebooks?.let{contents->
                val listContents : List<ContentModel> = contents
                    .mapNotNull { it?.toContentInfo() }
                // The books are appended rather than replacing the list, so repeated calls add up,
                // and nothing happens if freeBooks holds no list.
                viewModel.freeBooks.value?.addAll(listContents)
            }
            viewModel.creatorName.value = result.data?.lastEvaluatedKey
            viewModel.loadingState.value = false
            viewModel.creatorResult.value = result
        }
    }
}
