/*
 * Fetches a writer's private contents and publishes the outcome to ContentListViewModel's LiveData
 * on the main thread. load sets isLoading, calls the store API with the writer name, 48 and the
 * optional filter, and then fills one ResponseModel. That model comes from the success body, a
 * parsed error body, or the exception message. A finally block clears isLoading and posts
 * contentsResult, and on success it also stores the encoded lastEvaluatedKey in contentTitle.
 */
package app.contents

import app.api.ApiClient
import api.response.ClientContentsResponseModel
import app.media.JsonParser
import app.media.StringUtils
import app.models.ResponseModel
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PrivateContentsLoader(
    private val writerName: String,
    private val contentFilter: String?,
    private val viewModel: ContentListViewModel
) {

    suspend fun load() {
        withContext(Dispatchers.Main) { viewModel.isLoading.value = true }
        // Starts as an empty model so that finally has something to publish if the call throws
        // first.
        var result = ResponseModel<ClientContentsResponseModel>()
        try {
            val response = ApiClient.storeApi().getPrivateAuthors(writerName, 48, contentFilter)
            if (response.isSuccessful) {
                // A successful response with a null body throws here, and the catch records that
                // message.
                result = response.body()!!
            } else {
                response.errorBody()?.let { errorBody ->
                    val errorResult: ResponseModel<ClientContentsResponseModel>? =
                        JsonParser.parseResponse(errorBody.charStream())
                    // If the error body cannot be parsed, result keeps its empty default.
                    if (errorResult != null) result = errorResult
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            // Only the message changes here, and status keeps its current value.
            result.message = e.message
        } finally {
            // Results are published even when the error handling itself fails
            withContext(Dispatchers.Main) {
                // contentTitle is written only when status is true, and a null key sets it to
                // null.
                if (result.status == true)
                    viewModel.contentTitle.value = result.data?.lastEvaluatedKey?.let {
                        StringUtils.encode(Gson().toJson(it))
                    }
                viewModel.isLoading.value = false
                // A new model is posted with the data converted by toClientContents, not result
                // itself.
                viewModel.contentsResult.value = ResponseModel(
                    result.errorCode, result.message, result.status,
                    data = result.data?.toClientContents()?.apply {
                        // isLoadMore is true exactly when a filter was passed to the loader.
                        isLoadMore = contentFilter != null
                        sectionTitle = writerName
                    }
                )
            }
        }
    }
}
