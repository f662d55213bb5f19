/*
 * Loads one page of free ebook kiosk contents and hands the resulting model to an optional
 * callback. run() raises viewModel.loading on the main thread and calls the API in the caller's
 * context. It then always returns to the main thread to store the next paging key, clear loading
 * and invoke the callback. Because lastKeyPodcast is read for the request and replaced by the
 * response's key, each call continues from the previous one.
 */
package kiosk

import app.models.ResponseModel
import app.util.AppUtils
import api.response.ContentsPage
import app.media.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ListAllContentsFreeJob(
    private val categoryId: Int?,
    private val searchText: String?,
    private val filterFlag: Boolean?,
    private val sortFlag: Boolean?,
    private val viewModel: KioskViewModel,
    private val callback: ((ResponseModel<ContentsPage>) -> Unit)?
) {

    suspend fun run() {

        withContext(Dispatchers.Main) {
            viewModel.loading.value = true
        }

        // Starts as an empty model so the finally block always has something to deliver, even when
        // the request throws before any response exists.
        var responseModel = ResponseModel<ContentsPage>()
        try {

            val request = AppUtils.createApiService()
                .getFreeKioskContents(
                    contentType = "ebook",
                    categoryId = categoryId,
                    searchText = searchText,
                    filteredFlag = filterFlag,
                    sortFlag = sortFlag,
                    limit = 48,
                    lastEvaluatedKey = viewModel.lastKeyPodcast
                )

            if (request.isSuccessful) {
                // A null body makes the assertion throw, and the catch below then records that
                // exception's message.
                responseModel = request.body()!!
            } else {
                request.errorBody()?.let {
                    // The error body is parsed into the same model type; if parsing yields null,
                    // the empty model is kept.
                    JsonParser.parseResponse<ContentsPage>(it.charStream())
                        ?.let { model ->
                            responseModel = model
                        }
                }
            }


        } catch (e: Throwable) {
            e.printStackTrace()
            responseModel.message = e.message
        } finally {

            withContext(Dispatchers.Main) {
                // Becomes null whenever the response carries no data, including after an
                // exception.
                viewModel.lastKeyPodcast = responseModel.data?.lastEvaluatedKey
                viewModel.loading.value = false
                callback?.invoke(responseModel)
            }
        }

    }
}
