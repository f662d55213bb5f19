/*
 * Loads one page of a writer's contents: flags loading on the main thread, calls the store API on
 * the caller's dispatcher, then always publishes through PublishContentsCoroutine on the main
 * thread. The published model is the success body, a parsed error body, or an empty model holding
 * the exception message.
 */
package app.contents

import app.api.ApiClient
import api.response.ContentsResponse
import app.models.ResponseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media.JsonParser

class ListContentsByWriterCoroutine constructor(
    private val writerId: String?,
    private val lastEvaluatedKey: String?,
    private val viewModel: ContentListViewModel,
    private val writerName: String?,
) {

    suspend operator fun invoke() {
        val showLoadingCoroutine = ShowLoadingCoroutine(viewModel)
        withContext(Dispatchers.Main) {
            showLoadingCoroutine.invoke()
        }

        // Stays the empty default when the error body is missing or fails to parse.
        var resultModel: ResponseModel<ContentsResponse> = ResponseModel()
        try {
            val request = ApiClient.storeApi().getWriterContents(writerId, 48, lastEvaluatedKey)
            if (request.isSuccessful) {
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
            // Each assignment above ends its branch, so a throw leaves the model at its default.
            resultModel.message = e.message
        } finally {
            // The result is published even when handling the failure throws
            val publishContentsCoroutine =
                PublishContentsCoroutine(resultModel, viewModel, lastEvaluatedKey, writerName)
            withContext(Dispatchers.Main) {
                publishContentsCoroutine.invoke()
            }
        }
    }
}
