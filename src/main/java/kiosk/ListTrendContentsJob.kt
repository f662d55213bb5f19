/*
 * Fetches one page of up to 48 trending ebooks, continuing from the view model's stored
 * lastKeyNewspaper, and reports the result. Loading is switched on before the request. Afterwards,
 * on the main thread, loading is switched off, the next page key is saved and onResponse is
 * called, whether the request succeeded, failed or threw.
 */
package kiosk

import api.response.ContentsPage
import app.media.JsonParser
import app.models.ResponseModel
import app.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun listTrendContents(
    type: Int?,
    titleLike: String?,
    instock: Boolean?,
    viewModel: KioskViewModel,
    onResponse: ((ResponseModel<ContentsPage>) -> Unit)?
) {
    withContext(Dispatchers.Main) {
        viewModel.loading.value = true
    }

    // Starts as an empty model, so a thrown or unreadable failure still yields a response to
    // report.
    var response = ResponseModel<ContentsPage>()

    try {
        val service = AppUtils.createApiService()
        val result = service.getTrendingContents(
            contentType = "ebook",
            category = type,
            title = titleLike,
            instock = instock,
            limit = 48,
            lastEvaluatedKey = viewModel.lastKeyNewspaper
        )
        if (result.isSuccessful) {
            response = result.body()!!
        } else {
            // Use the parsed error body as the response when it can be read
            result.errorBody()?.let { errorBody ->
                JsonParser.parseResponse<ContentsPage>(errorBody.charStream())?.let { response = it }
            }
        }
    } catch (err: Throwable) {
        err.printStackTrace()
        // The exception message is recorded on the response that onResponse will receive.
        response.message = err.message
    } finally {
        withContext(Dispatchers.Main) {
            viewModel.lastKeyNewspaper = response.data?.lastEvaluatedKey
            viewModel.loading.value = false
            onResponse?.invoke(response)
        }
    }
}
