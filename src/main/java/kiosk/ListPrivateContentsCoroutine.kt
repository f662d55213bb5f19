/*
 * Fetches one page of private kiosk contents, 48 items per request. Paging uses
 * viewModel.lastKeyBackup as the start key, and the key is replaced with each response's
 * lastEvaluatedKey. The loading flag and the callback run on the main thread.
 */
package kiosk

import api.response.ContentsResponseModel
import app.media.JsonParser.parseResponse
import app.models.ResponseModel
import app.util.AppUtils.createApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun listPrivateContents(viewModel: KioskViewModel, searchText: String, searchBooks: Boolean?,
                                onResult: ((ResponseModel<ContentsResponseModel>)->Unit)?) {
    withContext(Dispatchers.Main) { viewModel.loading.value = true }
    var result = ResponseModel<ContentsResponseModel>()
    try {
        val apiService = createApiService()
        val resp = apiService.getPrivateKioskContents("ebook", searchText, searchBooks,
            48, viewModel.lastKeyBackup)
        // If the request fails and has no error body, bdy is null and the default result is kept.
        val bdy = if (resp.isSuccessful()) resp.body()!! else resp.errorBody()?.charStream()?.let{
            parseResponse<ContentsResponseModel>(it)
        }
        if (bdy != null) result = bdy
    } catch(ex: Throwable) {
        ex.printStackTrace()
        result.message = ex.message
    } finally {
        withContext(Dispatchers.Main) {
            // This runs on every outcome, so a result without data clears the key to null.
            viewModel.lastKeyBackup = result.data?.lastEvaluatedKey
            viewModel.loading.value = false
            onResult?.invoke(result)
        }
    }
}
