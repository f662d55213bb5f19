/*
 * Loads one page of a writer's free contents in the same way as the writer listing: flags loading
 * on the main thread, calls getFreeWriterContents on the caller's dispatcher, then always
 * publishes through PublishFreeContentsCoroutine on the main thread. The published model is the
 * success body, a parsed error body, or an empty model holding the exception message.
 */
package app.contents

import app.api.ApiClient
import api.response.ContentsResponse
import app.models.ResponseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media.JsonParser

class ListFreeContentsByWriterCoroutine constructor(
    private val writerId: String,
    private val lastEvaluatedKey: String?,
    private val viewModel: ContentListViewModel,
) {

    suspend operator fun invoke() {
        val showLoadingCoroutine = ShowFreeLoadingCoroutine(viewModel)
        withContext(Dispatchers.Main) {
            showLoadingCoroutine.invoke()
        }
        var resultModel: ResponseModel<ContentsResponse> = ResponseModel()
        try {
            val request = ApiClient.storeApi().getFreeWriterContents(writerId, 48, lastEvaluatedKey)
            if (request.isSuccessful) {
                // A null success body makes !! throw, which the catch below handles.
                resultModel = request.body()!!
            } else {
                val error = request.errorBody()
                if (error != null) {
                    val parseResult = JsonParser.parseResponse<ContentsResponse>(error.charStream())
                    if (parseResult != null) {
                        resultModel = parseResult
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            // Assignments end each branch, so a throw leaves the model empty.
            resultModel.message = e.message
        } finally {
            // The result is published even when handling the failure throws
            val publishCoroutine =
                PublishFreeContentsCoroutine(resultModel, viewModel, lastEvaluatedKey)
            withContext(Dispatchers.Main) {
                publishCoroutine.invoke()
            }
        }
    }
}
